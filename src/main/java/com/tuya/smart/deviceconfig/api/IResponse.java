package com.tuya.smart.deviceconfig.api;

/** Told when a device discovery found devices. */
public interface IResponse {
    void onResponse();
}
