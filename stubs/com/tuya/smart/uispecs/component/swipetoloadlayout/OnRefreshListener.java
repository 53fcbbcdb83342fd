// Stand-in for the shared UI library's pull-to-refresh listener.
package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
