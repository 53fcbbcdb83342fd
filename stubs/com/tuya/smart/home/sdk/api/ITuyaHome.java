// Stand-in for the maker's SDK home API: one home of the stand-in cloud (see TuyaHomeSdk).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface ITuyaHome {

    /** The home, or null when the user has none with this id. */
    HomeBean getHomeBean();

    /** A plain group of the home's devices; answers the new group id. */
    void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback);

    /** An empty mesh group (type 2) on the gateway meshId; answers its group id and local id. */
    void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<CloudZigbeeGroupCreateBean> callback);

    /** The home's devices of the product that are not sub-devices; checked = member of groupId. */
    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    /** The home's sub-devices of the product on the gateway meshId; checked = member of groupId. */
    void queryZigbeeDeviceListToAddGroup(long groupId, String productId, String meshId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    /** The user leaves (or is taken out of) the home; listeners hear onHomeRemoved. */
    void leaveHome(IResultCallback callback);
}
