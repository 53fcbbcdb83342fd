package com.tuya.smart.homepage.view.api;

/** The device home-page module (not part of this program; nothing registers one). */
public abstract class AbsHomePageViewService {

    public abstract void onDestroy();
}
