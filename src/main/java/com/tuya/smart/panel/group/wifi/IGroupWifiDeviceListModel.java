package com.tuya.smart.panel.group.wifi;

import java.util.List;

/** The standard Wi-Fi group calls of GroupWifiDeviceListActivity; results come back to its handler by code. */
public interface IGroupWifiDeviceListModel {

    void createWifiGroup(long homeId, String groupName, byte[] imageBytes, List<String> deviceIds);

    /** groupId -1: no group yet. */
    void queryDevices(long homeId, String pid, long groupId);

    void saveDevices(long homeId, List<String> devids, long groupId);
}
