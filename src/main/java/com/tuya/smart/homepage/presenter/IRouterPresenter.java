package com.tuya.smart.homepage.presenter;

import android.app.Activity;

/** The home page's ways out. */
public interface IRouterPresenter {

    /** Room tips. */
    void a();

    /** The user has no home left (true) or a home again (false). */
    void a(boolean noFamily);

    /** Open a route, e.g. "device". */
    void a(String route);

    /** Add a device to the home. */
    void a(Activity activity, long homeId);

    /** Home settings. */
    void a(long homeId);

    /** Room management (roomId) or member management (empty roomId). */
    void a(long homeId, String roomId, boolean showMemberTip);

    /** Create (scene or device) choice. */
    void b();

    /** Member tips. */
    void c();

    /** Device discovery tips. */
    void d();
}
