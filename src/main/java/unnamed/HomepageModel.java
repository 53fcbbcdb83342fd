/*
 * Loads the home this model points at from the home SDK's data instance into two lists the
 * presenter reads, items and rooms, and reports to the presenter through numbered results on the
 * handler. Each load clears and refills both lists, then sends the toolbar, dashboard and data
 * results in that order. The first load of a home also queues the discovery step: it is sent at
 * once when location is granted, and otherwise message 9092 asks for the permission, whose answer
 * returns through onPermissionResult. switchHome resets that first-load flag, so each home gets
 * its own discovery check.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home as the home page shows it, loaded from the cloud: items (the groups, then the
 * devices; ids behind a 4-character kind prefix) and, when it has devices, rooms (the first one is
 * the whole home).
 * Offline a request gets no answer; the presenter's timeout then offers a retry. The first load of
 * a home also starts the device discovery, asking for the location permission first.
 */
public class HomepageModel extends BaseModel implements IHomepageModel {

    /**
     * Both prefixes are four characters, which getPanelTarget relies on when it cuts them off with
     * substring(4).
     */
    private static final String GROUP = "grp_";
    private static final String DEVICE = "dev_";
    private static final long DEVICE_LIMIT = 100;
    /**
     * Boxed so that onPermissionResult can tell this step apart by its Integer type before sending
     * it as a handler message.
     */
    private static final Integer DISCOVERY = 9098;

    private final List<RoomUIBean> rooms = new ArrayList<>();
    private final List<HomeItemUIBean> items = new ArrayList<>();
    /**
     * The home this model loads; it can differ from the family manager's current home until
     * reloadCurrentHome reads that again.
     */
    private long homeId;
    private HomeBean home;
    private Style style = Style.LIST;
    private boolean discoveryChecked;
    /**
     * The step waiting for a permission answer, or null when none is waiting.
     */
    private Object pending;

    public HomepageModel(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils permissionUtils) {
        super(context, handler);
        // Only the id is taken here; nothing is loaded until the presenter asks.
        homeId = FamilyManager.getInstance().getCurrentHomeId();
    }

    private void load() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            // Offline the lists keep the previous content and no result is sent.
            return;
        }
        TuyaHomeSdk.DataInstance data = TuyaHomeSdk.getDataInstance();
        HomeBean loaded = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        // A missing home sends the error result and keeps the previous home, items and rooms.
        if (loaded == null) {
            resultError(9093, TuyaHomeSdk.NOT_FOUND, mContext.getString(R.string.homepage_home_not_found));
            return;
        }
        home = loaded;
        rooms.clear();
        items.clear();
        // Groups are added before devices, so groups always lead the item list.
        for (GroupBean group : data.getHomeGroupList(homeId)) {
            items.add(new HomeItemUIBean(GROUP + group.getId(), group.getName(), group.getIconUrl(), null, null, true));
        }
        List<DeviceBean> devices = data.getHomeDeviceList(homeId);
        for (DeviceBean device : devices) {
            RoomBean room = data.getDeviceRoomBean(device.getDevId());
            ProductBean product = device.getProductBean();
            items.add(new HomeItemUIBean(DEVICE + device.getDevId(), device.getName(), device.getIconUrl(),
                    room == null ? null : room.getName(), product == null ? null : product.getCategoryCode(), false));
        }
        // A home with groups but no devices gets no rooms, not even the whole-home entry.
        if (!devices.isEmpty()) {
            rooms.add(new RoomUIBean("0", loaded.getName()));
            for (RoomBean room : data.getHomeRoomList(homeId)) {
                rooms.add(new RoomUIBean(String.valueOf(room.getRoomId()), room.getName()));
            }
        }
        resultSuccess(9094, HomeUiConfig.isPublicToolbar(mContext, data.getHomeList(), loaded));
        resultSuccess(9095, HomeUiConfig.isPublicDashboard(mContext, loaded));
        resultSuccess(9091, homeId);
        if (!discoveryChecked) {
            discoveryChecked = true;
            // Set before the permission check, so getPendingStep reports the step while a
            // permission request is open.
            pending = DISCOVERY;
            boolean located = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
            if (located) {
                // Already granted: goes through onPermissionResult, which clears pending and sends
                // the discovery message.
                onPermissionResult(pending, true);
            } else {
                mHandler.sendEmptyMessage(9092);
            }
        }
    }

    @Override
    public void reload() {
        load();
    }

    @Override
    public long getHomeIdToShow(long loadedHomeId) {
        // -1 means the loaded home is already the one to show; loaded 5 with homeId 7 gives 7.
        return loadedHomeId == homeId ? -1 : homeId;
    }

    @Override
    public Object getPanelTarget(HomeItemUIBean bean) {
        String id = bean.getId();
        if (id.startsWith(GROUP)) {
            // "grp_42" looks up group 42; an id with neither prefix gives null.
            return TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id.substring(4)));
        }
        return id.startsWith(DEVICE) ? TuyaHomeSdk.getDataInstance().getDeviceBean(id.substring(4)) : null;
    }

    @Override
    public void onPermissionResult(Object pendingStep, boolean granted) {
        // A denial or a non-Integer step leaves pending as it was and sends nothing.
        if (granted && pendingStep instanceof Integer) {
            pending = null;
            mHandler.sendEmptyMessage((Integer) pendingStep);
        }
    }

    @Override
    public void showAllSubItems(Object unused, HomeItemUIBean bean, boolean showAll) {
        bean.setShowAllSubItems(showAll);
        // Sends the data result again so the page redraws with the bean's new show-all flag;
        // nothing is reloaded.
        resultSuccess(9091, homeId);
    }

    @Override
    public long getDeviceLimit() {
        return DEVICE_LIMIT;
    }

    @Override
    public void switchHome(long id) {
        homeId = id;
        // Reset before loading, so the new home's first load runs the discovery check.
        discoveryChecked = false;
        load();
    }

    @Override
    public boolean isAdmin() {
        return home != null && home.isAdmin();
    }

    @Override
    public int getRole() {
        // -1 before any home has loaded, 2 for an admin, 0 for anyone else.
        return home == null ? -1 : home.isAdmin() ? 2 : 0;
    }

    @Override
    public long getHomeId() {
        return homeId;
    }

    @Override
    public void reloadCurrentHome() {
        homeId = FamilyManager.getInstance().getCurrentHomeId();
        load();
    }

    @Override
    public void requestHomeData() {
        load();
    }

    @Override
    public void refreshData() {
        load();
    }

    @Override
    public void onNetworkAvailable() {
        load();
    }

    @Override
    public void onDevicesChanged() {
        load();
    }

    @Override
    public List<HomeItemUIBean> getItems() {
        return items;
    }

    @Override
    public List<RoomUIBean> getRooms() {
        return rooms;
    }

    @Override
    public Object getPendingStep() {
        return pending;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public void switchStyle() {
        // Only flips between list and grid; the data result makes the page lay out again without
        // reloading.
        style = style == Style.LIST ? Style.GRID : Style.LIST;
        resultSuccess(9091, homeId);
    }

    @Override
    public void requestConfig() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Offline nothing is sent, so the presenter keeps the config it had.
            JSONObject config = TuyaHomeSdk.getHomePageConfig();
            resultSuccess(9097, new ConfigBean(config.optBoolean("ipcSwitch"), config.optInt("ipcThreshold"),
                    config.optString("authGuideCategory", null), config.optString("authGuideUrl", null)));
        }
    }

    @Override
    public void onDestroy() {
        // Only the waiting step is cleared; the lists and home stay as loaded.
        pending = null;
    }
}
