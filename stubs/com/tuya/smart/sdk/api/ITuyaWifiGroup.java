// Stand-in for the maker's SDK standard Wi-Fi group API (see TuyaHomeSdk): only standard devices of the home.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface ITuyaWifiGroup {

    /** Answers the new group id. */
    void createWifiGroup(long homeId, String name, List<String> devIds, ITuyaResultCallback<Long> callback);

    /** The home's standard devices of the same category as product pid; checked = member of groupId. */
    void queryWifiGroupDeviceList(long homeId, String pid, long groupId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    /** Replaces the members of groupId. */
    void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, ITuyaResultCallback<Boolean> callback);
}
