/*
 * Robolectric tests for the standard Wi-Fi group screen, reached either from the first group step
 * or opened directly with create or edit extras. The helpers read the ListView's items as
 * GroupDeviceDetailBean rows, tap rows by device id, press the last toolbar child as the save
 * action and then drain the main looper so the SDK's callbacks complete. Results are checked in
 * the home SDK's group data, in the file behind the icon URL, through finishing and through
 * toasts.
 */
package com.tuya.smart.panel.group.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.group.activity.GroupDeviceListStep1Activity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;

/** The standard Wi-Fi group screen on the stand-in cloud's seed, and the model's codes. */
@RunWith(RobolectricTestRunner.class)
public class GroupWifiDeviceListActivityTest {

    private static GroupWifiDeviceListActivity open(Intent intent) {
        GroupWifiDeviceListActivity activity = Robolectric.buildActivity(GroupWifiDeviceListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> ids(GroupWifiDeviceListActivity activity, boolean checkedOnly) {
        ListView list = activity.findViewById(R.id.lv_group_device_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Items come through the ListView's adapter, so this order is the displayed order that
            // tapAndConfirm uses for positions.
            GroupDeviceDetailBean bean = (GroupDeviceDetailBean) list.getItemAtPosition(i);
            if (bean.isChecked() || !checkedOnly) {
                ids.add(bean.getDeviceBean().getDevId());
            }
        }
        return ids;
    }

    /** Taps the rows of devIds, then the toolbar's save action, and lets the cloud answer. */
    private static void tapAndConfirm(GroupWifiDeviceListActivity activity, String... devIds) {
        ListView list = activity.findViewById(R.id.lv_group_device_list);
        for (String devId : devIds) {
            int position = ids(activity, false).indexOf(devId);
            list.performItemClick(null, position, position);
        }
        Toolbar bar = activity.findViewById(R.id.toolbar_top_view);
        // Assumes the save action is the toolbar's last child; with no devIds, only save is
        // pressed.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), GroupWifiDeviceListActivity.class);
    }

    private static Intent create(String name) {
        // std1 is the device the group starts from; the one-byte icon lets a test drop it to cover
        // the no-icon case.
        return intent().putExtra("extra_dev_id", "std1").putExtra("group_name", name).putExtra("group_icon", new byte[]{5});
    }

    @Test
    public void standardLightFromStepOneCreatesTheWifiGroupWithTheIcon() throws Exception {
        // Without this flag the first step would send the standard light to the common member
        // screen instead.
        StorageHelper.setBooleanValue("tuya_standard_group:config/isStandard", true);
        GroupStep1UIbean picked = new GroupStep1UIbean();
        picked.setDevId("dev_std1");
        Intent step1 = new Intent(RuntimeEnvironment.getApplication(), GroupDeviceListStep1Activity.class)
                .putExtra("devList", new ArrayList<>(Arrays.asList(picked))).putExtra("group_name", "Lamps").putExtra("group_icon", new byte[]{4, 2});
        GroupDeviceListStep1Activity first = Robolectric.buildActivity(GroupDeviceListStep1Activity.class, step1).setup().get();
        ((ListView) first.findViewById(R.id.lv_group_device_list)).performItemClick(null, 0, 0);

        // The intent the first step started is opened as is, so the extras it forwards drive this
        // screen.
        GroupWifiDeviceListActivity activity = open(shadowOf(first).getNextStartedActivity());
        assertEquals(Arrays.asList("std1", "std2", "std3"), ids(activity, false));
        assertEquals(Arrays.asList("std1"), ids(activity, true));
        // std1 stays checked and std2 is added, so the group becomes std1, std2.
        tapAndConfirm(activity, "std2");

        List<GroupBean> groups = TuyaHomeSdk.getDataInstance().getHomeGroupList(1001);
        GroupBean group = groups.get(groups.size() - 1);
        assertEquals("Lamps", group.getName());
        assertEquals(Arrays.asList("std1", "std2"), group.getDevIds());
        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(new File(Uri.parse(group.getIconUrl()).getPath()).toPath()));
        assertTrue(activity.isFinishing());
        // Creating the group from this screen also finishes the first step.
        assertTrue(first.isFinishing());

        // Codes 4 and 6: the group's members come checked and the changed members are saved.
        GroupWifiDeviceListActivity edit = open(intent().putExtra("extra_group_id", group.getId()));
        // Opening by group id alone checks the saved members.
        assertEquals(Arrays.asList("std1", "std2"), ids(edit, true));
        tapAndConfirm(edit, "std1", "std3");
        // Unchecking std1 and checking std3 leaves std2 and std3 as the stored members.
        assertEquals(Arrays.asList("std2", "std3"), TuyaHomeSdk.getDataInstance().getGroupBean(group.getId()).getDevIds());
        assertTrue(edit.isFinishing());

        // without an icon the group is made and the screen closes all the same
        Intent noIcon = create("Porch");
        noIcon.removeExtra("group_icon");
        GroupWifiDeviceListActivity plain = open(noIcon);
        // No rows are tapped: std1 starts checked, so the save has a member.
        tapAndConfirm(plain);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void cloudErrorShowsAToastAndKeepsTheScreen() {
        // The cloud refuses the empty name.
        GroupWifiDeviceListActivity unnamed = open(create(""));
        tapAndConfirm(unnamed);
        // The cloud's refusal message is shown as is in the toast.
        assertEquals("Name empty", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(unnamed.isFinishing());
    }
}
