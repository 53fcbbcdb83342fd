package com.tuya.smart.homepage.service;

import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;

/**
 * Holds the page that other modules ask to reload. No module of this program asks, so it is not
 * registered.
 */
public class HomepageServiceImpl extends AbsHomepageService {

    private HomepageServiceListener listener;

    public void setListener(HomepageServiceListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        listener = null;
    }
}
