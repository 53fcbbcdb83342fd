package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

/**
 * The home page's data: the current home's items (l) and rooms (m). Results go to the presenter's
 * handler: 9091 loaded (obj: the home id), 9093 error (a Result), 9094 toolbar and 9095 dashboard
 * flags, 9097 config (a ConfigBean), 9092 ask for location, 9098 start discovery.
 */
public interface IHomepageModel {

    /** Reload. */
    void a();

    /** -1 when the loaded home is still current, else the current home's id (to show next). */
    long a(long loadedHomeId);

    /** The group or device an item opens: GroupBean, DeviceBean or null. */
    Object a(HomeItemUIBean bean);

    /** Continue the pending step once the location permission is granted. */
    void a(Object pending, boolean granted);

    /** Show or hide an item's sub-items. */
    void a(Object unused, HomeItemUIBean bean, boolean showAll);

    /** The device limit of a home. */
    long b();

    /** Switch to this home and load it. */
    void b(long homeId);

    /** The user administers the current home. */
    boolean d();

    /** The user's role: 2 admin, 0 member, -1 no home loaded. */
    int e();

    /** The current home's id. */
    long f();

    /** Reload the home that is current now. */
    void g();

    /** Load (page shown), refresh, network back, devices changed. */
    void h();

    void i();

    void j();

    void k();

    List<HomeItemUIBean> l();

    List<RoomUIBean> m();

    /** The step waiting for the location permission. */
    Object n();

    Style p();

    /** Switch the list style. */
    void q();

    /** Load the home-page config (page shown). */
    void r();
}
