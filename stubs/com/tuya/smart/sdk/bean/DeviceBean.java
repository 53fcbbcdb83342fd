// Stand-in for the maker's SDK device bean: a live view of one device in the stand-in cloud's copy.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.json.JSONObject;

public class DeviceBean {

    private final JSONObject o;

    public DeviceBean(JSONObject o) {
        this.o = o;
    }

    public String getDevId() {
        return o.optString("devId", null);
    }

    public String getName() {
        return o.optString("name", null);
    }

    public String getIconUrl() {
        return o.optString("iconUrl", null);
    }

    public String getProductId() {
        return o.optString("productId", null);
    }

    public ProductBean getProductBean() {
        return TuyaHomeSdk.getDataInstance().getProductBean(getProductId());
    }

    /** The gateway (mesh) a sub-device hangs on; null for a device of its own. */
    public String getMeshId() {
        return o.optString("meshId", null);
    }

    public Boolean getIsOnline() {
        return o.optBoolean("online");
    }

    /** A device with a mesh id is a Zigbee sub-device unless its protocol is "433". */
    public boolean isZigBeeSubDev() {
        return getMeshId() != null && !is433SubDev();
    }

    public boolean is433SubDev() {
        return getMeshId() != null && "433".equals(o.optString("protocol"));
    }
}
