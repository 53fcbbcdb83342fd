package com.tuya.smart.family.api.listener;

/** Told after the user left a home. */
public interface OnLeaveFamilyListener {
    void onLeaveFamily(long homeId);
}
