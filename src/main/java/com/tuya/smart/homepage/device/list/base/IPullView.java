package com.tuya.smart.homepage.device.list.base;

/** A page with pull-to-refresh. */
public interface IPullView {
    boolean isRefreshing();
}
