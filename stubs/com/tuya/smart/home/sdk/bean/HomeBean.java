// Stand-in for the maker's SDK home bean: a live view of one home in the stand-in cloud's copy.
package com.tuya.smart.home.sdk.bean;

import org.json.JSONObject;

public class HomeBean {

    private final JSONObject o;

    public HomeBean(JSONObject o) {
        this.o = o;
    }

    public long getHomeId() {
        return o.optLong("homeId");
    }

    public String getName() {
        return o.optString("name", null);
    }

    /** True when the signed-in user administers this home. */
    public boolean isAdmin() {
        return o.optBoolean("admin");
    }
}
