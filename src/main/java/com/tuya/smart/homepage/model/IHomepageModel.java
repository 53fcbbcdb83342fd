package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

/**
 * The home page's data: the current home's items and rooms. Results go to the presenter's
 * handler: 9091 loaded (obj: the home id), 9093 error (a Result), 9094 toolbar and 9095 dashboard
 * flags, 9097 config (a ConfigBean), 9092 ask for location, 9098 start discovery.
 */
public interface IHomepageModel {

    /** Reload. */
    void reload();

    /** -1 when the loaded home is still current, else the current home's id (to show next). */
    long getHomeIdToShow(long loadedHomeId);

    /** The group or device an item opens: GroupBean, DeviceBean or null. */
    Object getPanelTarget(HomeItemUIBean bean);

    /** Continue the pending step once the location permission is granted. */
    void onPermissionResult(Object pending, boolean granted);

    /** Show or hide an item's sub-items. */
    void showAllSubItems(Object unused, HomeItemUIBean bean, boolean showAll);

    /** The device limit of a home. */
    long getDeviceLimit();

    /** Switch to this home and load it. */
    void switchHome(long homeId);

    /** The user administers the current home. */
    boolean isAdmin();

    /** The user's role: 2 admin, 0 member, -1 no home loaded. */
    int getRole();

    /** The current home's id. */
    long getHomeId();

    /** Reload the home that is current now. */
    void reloadCurrentHome();

    /**
     * Load the home when the page is shown; the next three load it on a refresh, when the network
     * is back and when devices changed.
     */
    void requestHomeData();

    void refreshData();

    void onNetworkAvailable();

    void onDevicesChanged();

    List<HomeItemUIBean> getItems();

    List<RoomUIBean> getRooms();

    /** The step waiting for the location permission. */
    Object getPendingStep();

    Style getStyle();

    /** Switch the list style. */
    void switchStyle();

    /** Load the home-page config (page shown). */
    void requestConfig();
}
