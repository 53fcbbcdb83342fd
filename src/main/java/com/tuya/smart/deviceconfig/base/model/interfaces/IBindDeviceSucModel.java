package com.tuya.smart.deviceconfig.base.model.interfaces;

/** What the bind page loads once binding succeeded. */
public interface IBindDeviceSucModel {

    /** Loads the current home's rooms. */
    void requestRooms();
}
