// Stand-in for the maker's SDK group bean: a live view of one group in the stand-in cloud's copy.
package com.tuya.smart.sdk.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {

    private final JSONObject o;

    public GroupBean(JSONObject o) {
        this.o = o;
    }

    public long getId() {
        return o.optLong("groupId");
    }

    public String getName() {
        return o.optString("name", null);
    }

    public String getIconUrl() {
        return o.optString("iconUrl", null);
    }

    /** 2 = a mesh (Zigbee) group. */
    public int getType() {
        return o.optInt("type");
    }

    public String getMeshId() {
        return o.optString("meshId", null);
    }

    public String getLocalId() {
        return o.optString("localId", null);
    }

    public String getProductId() {
        return o.optString("productId", null);
    }

    public List<String> getDevIds() {
        List<String> ids = new ArrayList<>();
        JSONArray a = o.optJSONArray("devIds");
        for (int i = 0; a != null && i < a.length(); i++) {
            ids.add(a.optString(i));
        }
        return ids;
    }
}
