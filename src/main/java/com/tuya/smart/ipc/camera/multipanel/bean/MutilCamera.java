package com.tuya.smart.ipc.camera.multipanel.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/** One camera of the multi-camera screen: the cloud device, whether its cell has the focus and whether it sleeps. */
public class MutilCamera {

    private final DeviceBean device;
    private boolean focused;
    private boolean sleep;

    public MutilCamera(DeviceBean device) {
        this.device = device;
    }

    public String getDevId() {
        return device.getDevId();
    }

    public String getName() {
        return device.getName();
    }

    public boolean isOnline() {
        return Boolean.TRUE.equals(device.getIsOnline());
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }
}
