package com.tuya.smart.deviceconfig.base.contract;

import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

/** The bind page as its presenter sees it. */
public interface IBindDeviceView {

    /** A device was found: one more row. */
    void addDevice(DeviceScanConfigBean config);

    /** A device was bound; its row takes the name the home gives it. */
    void onDeviceBound(String devId, String name);

    /** Shows an error message. */
    void showError(String msg);

    /** Binding failed. */
    void onBindFailed();

    /** Binding succeeded. */
    void onBindSucceeded();

    /** Binding was stopped. */
    void onBindStopped();
}
