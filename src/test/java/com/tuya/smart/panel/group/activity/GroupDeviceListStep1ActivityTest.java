/*
 * Robolectric tests for the first group step, which lists candidate devices from a devList extra
 * and, on a tap, starts the next screen with the chosen device, its product id and the group's
 * name and icon. start() builds that list from bare device ids, and tap() clicks a row and returns
 * the intent the activity started. The target screen depends on a StorageHelper flag: a standard
 * light goes to the Wi-Fi group screen only when the flag is set.
 */
package com.tuya.smart.panel.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.PageCloseEventModel;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupDeviceListStep1ActivityTest {

    /** The home list gives each device id a 4-character prefix. */
    private GroupDeviceListStep1Activity start(String... devIds) {
        ArrayList<GroupStep1UIbean> devList = new ArrayList<>();
        for (String devId : devIds) {
            GroupStep1UIbean bean = new GroupStep1UIbean();
            // The forwarded extra_dev_id in the assertions lacks this prefix, so dev_wl1 is passed
            // on as wl1.
            bean.setDevId("dev_" + devId);
            devList.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDeviceListStep1Activity.class)
                .putExtra("devList", devList).putExtra("group_name", "Den").putExtra("group_icon", new byte[]{1});
        return Robolectric.buildActivity(GroupDeviceListStep1Activity.class, intent).setup().get();
    }

    private Intent tap(GroupDeviceListStep1Activity activity, int position) {
        ((ListView) activity.findViewById(R.id.lv_group_device_list)).performItemClick(null, position, position);
        // Returns null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheMemberListForTheDevicesProduct() {
        GroupDeviceListStep1Activity activity = start("wl1");
        Intent next = tap(activity, 0);
        assertEquals(GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The bean carries only the device id, so the product id is found by the activity itself.
        assertEquals("wifilight001", next.getStringExtra("extra_product_id"));
        assertEquals("wl1", next.getStringExtra("extra_dev_id"));
        assertEquals("Den", next.getStringExtra("group_name"));
        assertEquals(1, next.getByteArrayExtra("group_icon").length);

        // Posting a page-close event on the event bus finishes this step.
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void standardLightGoesToTheWifiGroupOnlyWhenConfigured() {
        // With the flag unset, even the standard light goes to the common member screen.
        assertEquals(GroupDeviceListActivity.class.getName(), tap(start("std1"), 0).getComponent().getClassName());

        StorageHelper.setBooleanValue("tuya_standard_group:config/isStandard", true);
        GroupDeviceListStep1Activity activity = start("std1", "wl1");
        Intent wifi = tap(activity, 0);
        assertEquals(GroupWifiDeviceListActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("std1", wifi.getStringExtra("extra_dev_id"));
        // The flag only changes the route for the standard light; wl1 in the same list still goes
        // to the common screen.
        assertEquals(GroupDeviceListActivity.class.getName(), tap(activity, 1).getComponent().getClassName());
    }
}
