// Stand-in for the maker's SDK Zigbee group API (see TuyaHomeSdk): members go through their gateway one by one.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.List;

public interface ITuyaZigbeeGroup {

    /** Per device: an online sub-device of meshId joins, any other fails. */
    void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);

    /** Per device: an online sub-device of meshId leaves, any other fails. */
    void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);

    /** Commits the group's member list in the cloud. */
    void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback);
}
