package com.tuya.smart.homepage.presenter;

import android.app.Activity;

/** The home page's ways out. */
public interface IRouterPresenter {

    /** Room tips. */
    void showRoomTips();

    /** The user has no home left (true) or a home again (false). */
    void openFamilyPage(boolean noFamily);

    /** Open a route, e.g. "device". */
    void openRoute(String route);

    /** Add a device to the home. */
    void addDevice(Activity activity, long homeId);

    /** Home settings. */
    void openFamilySettings(long homeId);

    /** Room management (roomId) or member management (empty roomId). */
    void openRoomOrMemberManage(long homeId, String roomId, boolean showMemberTip);

    /** Create (scene or device) choice. */
    void openCreateChoice();

    /** Member tips. */
    void showMemberTips();

    /** Device discovery tips. */
    void showDiscoveryTips();
}
