/*
 * Robolectric tests for the group member screen in its two modes: a create intent carries a
 * product id, a starting device id, a name and icon bytes, while an edit intent carries only a
 * group id. Each test opens the screen, taps rows by device id through tap(), presses the
 * toolbar's Save action through confirm(), and then checks the group in the home SDK's data,
 * toasts, finishing and the loading dialog. Some groups first hand off to
 * AddGroupDeviceResultActivity; the test feeds that screen's result back with receiveResult before
 * the group is committed. newestGroup() takes the last group of home 1001 as the one just created.
 */
package com.tuya.smart.panel.group.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GroupDeviceJumpModel;
import unnamed.MyDeviceUpdateEventModel;
import unnamed.PageCloseEventModel;
import unnamed.R;

/** Creating a group and editing its members on the stand-in cloud's seed. */
@RunWith(RobolectricTestRunner.class)
public class GroupDeviceListActivityTest {

    /** Records the events a created group posts. */
    public static class Events {
        /**
         * Filled in arrival order, so the assertions also check the order in which events are
         * posted.
         */
        final List<Object> got = new ArrayList<>();

        public void onEvent(PageCloseEventModel event) {
            got.add("close");
        }

        public void onEvent(MyDeviceUpdateEventModel event) {
            got.add("changed");
        }

        public void onEvent(GroupDeviceJumpModel event) {
            // Records the group id itself so the test can compare it with the created group's id.
            got.add(event.getGroupId());
        }
    }

    private static Intent create(String productId, String devId, String name) {
        // The icon is a fixed three-byte array so it can later be compared with the file behind
        // the group's icon URL.
        return new Intent(RuntimeEnvironment.getApplication(), GroupDeviceListActivity.class).putExtra("extra_product_id", productId)
                .putExtra("extra_dev_id", devId).putExtra("group_name", name).putExtra("group_icon", new byte[]{7, 8, 9});
    }

    private static Intent edit(long groupId) {
        return new Intent(RuntimeEnvironment.getApplication(), GroupDeviceListActivity.class).putExtra("extra_group_id", groupId);
    }

    private static GroupDeviceListActivity open(Intent intent) {
        // setup() runs create, start and resume; idle() then lets queued main-looper work, such as
        // the device list load, complete.
        GroupDeviceListActivity activity = Robolectric.buildActivity(GroupDeviceListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ids(GroupDeviceListActivity activity, boolean checkedOnly) {
        List<String> ids = new ArrayList<>();
        // Walks the activity's own list in display order, so an index here matches the ListView
        // position.
        for (GroupDeviceDetailBean bean : activity.getDeviceList()) {
            if (bean.isChecked() || !checkedOnly) {
                ids.add(bean.getDeviceBean().getDevId());
            }
        }
        return ids;
    }

    private static void tap(GroupDeviceListActivity activity, String... devIds) {
        for (String devId : devIds) {
            // The position is looked up again for each id, since taps go by the order the screen
            // shows.
            int position = ids(activity, false).indexOf(devId);
            ((ListView) activity.findViewById(R.id.lv_group_device_list)).performItemClick(null, position, position);
        }
    }

    /** Taps the toolbar's save action and lets the cloud answer; returns the action. */
    private static View confirm(GroupDeviceListActivity activity) {
        Toolbar bar = activity.findViewById(R.id.toolbar_top_view);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // Matches only a direct toolbar child that is a TextView reading exactly Save, rather
            // than looking the action up by id.
            if (child instanceof TextView && "Save".contentEquals(((TextView) child).getText())) {
                child.performClick();
                idle();
                return child;
            }
        }
        // Reached when no direct child of the toolbar reads Save, which fails the test.
        throw new AssertionError("no save action");
    }

    private static GroupBean newestGroup() {
        // Home 1001 is where created groups are listed in this data.
        List<GroupBean> groups = TuyaHomeSdk.getDataInstance().getHomeGroupList(1001);
        return groups.get(groups.size() - 1);
    }

    @Test
    public void plainGroupIsCreatedWithTheCheckedDevicesAndTheIcon() throws Exception {
        Events events = new Events();
        TuyaSdk.getEventBus().register(events);
        GroupDeviceListActivity activity = open(create("wifilight001", "wl1", "Den"));
        // In create mode only the device passed as extra_dev_id starts checked.
        assertEquals(Arrays.asList("wl1"), ids(activity, true));

        // Unchecking the only member leaves nothing selected, so the save is refused with a toast.
        tap(activity, "wl1");
        confirm(activity);
        assertEquals("Select at least one device.", ShadowToast.getTextOfLatestToast());

        // wl1 is checked again and wl2 added, so the group gets both in list order.
        tap(activity, "wl1", "wl2");
        confirm(activity);
        GroupBean group = newestGroup();
        TuyaSdk.getEventBus().unregister(events);
        assertEquals("Den", group.getName());
        assertEquals(Arrays.asList("wl1", "wl2"), group.getDevIds());
        // The icon URL is a file URI whose file holds exactly the icon bytes from the intent.
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(new File(Uri.parse(group.getIconUrl()).getPath()).toPath()));
        assertTrue(activity.isFinishing());
        // Creation posts a device-change event, then a page-close event, then the jump event
        // carrying the new group's id.
        assertEquals(Arrays.asList("changed", "close", group.getId()), events.got);

        // without an icon the group is made and the screen closes all the same
        Intent noIcon = create("wifilight001", "wl1", "Hall");
        // Drops only the icon extra, so this run covers creating a group with no icon bytes.
        noIcon.removeExtra("group_icon");
        GroupDeviceListActivity plain = open(noIcon);
        confirm(plain);
        assertEquals("Hall", newestGroup().getName());
        assertTrue(plain.isFinishing());
        // The loading dialog shown while saving must be dismissed on this path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedNameShowsTheErrorAndAllowsAnotherTry() {
        // An empty name is refused by the cloud with the message Name empty.
        GroupDeviceListActivity activity = open(create("wifilight001", "wl1", ""));
        View save = confirm(activity);
        assertEquals("Name empty", ShadowToast.getTextOfLatestToast());
        // After the refusal the save action is enabled again, so the user can retry.
        assertTrue(save.isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void zigbeeGroupIsCommittedWithoutTheOfflineMember() {
        GroupDeviceListActivity activity = open(create("zblight00001", "zb1", "Bulbs"));
        // The display order differs from the id order: zb2, the member that later fails to be
        // added, is listed last.
        assertEquals(Arrays.asList("zb1", "zb3", "zb2"), ids(activity, false));
        tap(activity, "zb2");
        confirm(activity);

        // This group is not committed straight away; saving first starts the result screen listing
        // the members that failed.
        Intent result = shadowOf(activity).getNextStartedActivity();
        AddGroupDeviceResultActivity screen = Robolectric.buildActivity(AddGroupDeviceResultActivity.class, result).setup().get();
        ListView rows = screen.findViewById(R.id.lv_group_device_list);
        assertEquals(1, rows.getAdapter().getCount());
        // One row per failed member, naming the device.
        assertEquals("Pantry Bulb could not be added", rows.getAdapter().getItem(0));

        // Returning RESULT_OK is what lets the screen commit the group, which must then have type
        // 2 and not include zb2.
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, null);
        idle();
        GroupBean group = newestGroup();
        assertEquals(2, group.getType());
        assertEquals(Arrays.asList("zb1"), group.getDevIds());
        assertTrue(activity.isFinishing());

        // when no member could be added, nothing is committed and the loading dialog goes
        GroupDeviceListActivity offline = open(create("zblight00001", "zb2", "Pantry"));
        tap(offline, "zb2");
        confirm(offline);
        // The result is fed back as is; with no member added nothing is committed, and the loading
        // dialog must still close.
        shadowOf(offline).receiveResult(shadowOf(offline).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unchangedSelectionFinishesAtOnceAndAPlainGroupsListIsUpdated() {
        GroupDeviceListActivity unchanged = open(edit(3001));
        // In edit mode the group's current members start checked.
        assertEquals(Arrays.asList("wl1", "wl2"), ids(unchanged, true));
        confirm(unchanged);
        // An unchanged selection finishes the screen at once, without saving anything.
        assertTrue(unchanged.isFinishing());

        GroupDeviceListActivity changed = open(edit(3001));
        // Unchecking wl2 and checking wl3 changes the selection, so the stored member list of
        // group 3001 becomes wl1, wl3.
        tap(changed, "wl2", "wl3");
        confirm(changed);
        assertEquals(Arrays.asList("wl1", "wl3"), TuyaHomeSdk.getDataInstance().getGroupBean(3001).getDevIds());
        assertTrue(changed.isFinishing());
    }

    @Test
    public void meshGroupSyncsRemovedAndAddedMembersAndCommitsTheCorrectedList() {
        GroupDeviceListActivity activity = open(edit(3002));
        tap(activity, "zb2", "zb3");
        confirm(activity);

        Intent result = shadowOf(activity).getNextStartedActivity();
        // The result intent lists zb2 as a member whose removal failed.
        assertEquals(Arrays.asList("zb2"), result.getStringArrayListExtra("del_group_device_fail_result"));
        // The add-failure list is absent, not empty, when no add failed.
        assertNull(result.getStringArrayListExtra("add_group_device_fail_result"));
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, null);
        idle();
        // zb2 stays because its removal failed, and zb3 was added, giving zb1, zb3, zb2.
        assertEquals(Arrays.asList("zb1", "zb3", "zb2"), TuyaHomeSdk.getDataInstance().getGroupBean(3002).getDevIds());
        assertTrue(activity.isFinishing());

        // the same members, listed online first in another order than the group's, are saved and the screen closes
        GroupDeviceListActivity same = open(edit(3002));
        confirm(same);
        assertTrue(same.isFinishing());
        // The loading dialog must not be left showing after this save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
