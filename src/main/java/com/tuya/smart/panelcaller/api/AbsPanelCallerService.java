package com.tuya.smart.panelcaller.api;

import android.app.Activity;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.FirstClickEntity;

/** Opens the control panel of a device or a group. */
public abstract class AbsPanelCallerService {

    public abstract void goPanel(Activity activity, GroupBean group, boolean admin);

    public abstract void goPanel(Activity activity, DeviceBean device);

    /** The device's panel (devId not empty) or else the group's; a tip when neither is known. */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, long groupId);

    public abstract void insertFirstClickDeal(boolean insert, FirstClickEntity entity);

    public abstract void cancel();

    public abstract void onDestroy();
}
