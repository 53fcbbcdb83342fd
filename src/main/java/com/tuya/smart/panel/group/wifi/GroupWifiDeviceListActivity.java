package com.tuya.smart.panel.group.wifi;

import unnamed.BaseActivity;

/** The standard Wi-Fi group picker (extras extra_dev_id, group_name, group_icon); its screen comes with the Wi-Fi group issue. */
public class GroupWifiDeviceListActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return "GroupWifiDeviceListActivity";
    }
}
