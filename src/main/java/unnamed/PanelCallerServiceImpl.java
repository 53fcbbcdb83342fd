/*
 * Every panel request ends in open, which starts PanelStandInActivity with a title and a text that
 * names the panel. goPanelWithCheckAndTip first resolves the ids through the home SDK's data. The
 * first-click, cancel and destroy hooks are empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.panel.PanelStandInActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Opens panels in the panel stand-in screen. Panels open at once, so there is nothing to cancel,
 * and custom first-tap handling does not exist here.
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService {

    @Override
    public void goPanel(Activity activity, GroupBean group, boolean admin) {
        // The panel text names the group id and adds an admin mark; for example, id 12 with admin
        // true gives "group 12 (admin)".
        open(activity, group.getName(), "group " + group.getId() + (admin ? " (admin)" : ""));
    }

    @Override
    public void goPanel(Activity activity, DeviceBean device) {
        open(activity, device.getName(), "device " + device.getDevId());
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, long groupId) {
        DeviceBean device = TextUtils.isEmpty(devId) ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        // A known device wins even when a group id is also given. A group opens only when devId is
        // empty, and an unknown device or group falls through to the not-found toast.
        if (device != null) {
            goPanel(activity, device);
        } else if (TextUtils.isEmpty(devId) && group != null) {
            // Admin status comes from the current home, not from the group; with no home bean it
            // is false.
            HomeBean home = TuyaHomeSdk.newHomeInstance(CurrentHomeManager.getInstance().getCurrentHomeId()).getHomeBean();
            goPanel(activity, group, home != null && home.isAdmin());
        } else {
            ToastHelper.showResToast(activity, R.string.homepage_panel_not_found);
        }
    }

    @Override
    public void insertFirstClickDeal(boolean insert, FirstClickEntity entity) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onDestroy() {
    }

    private void open(Activity activity, String title, String panel) {
        activity.startActivity(new Intent(activity, PanelStandInActivity.class).putExtra("title", title).putExtra("panel", panel));
    }
}
