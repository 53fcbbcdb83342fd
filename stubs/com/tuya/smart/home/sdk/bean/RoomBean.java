// Stand-in for the maker's SDK room bean: a live view of one room in the stand-in cloud's copy.
package com.tuya.smart.home.sdk.bean;

import org.json.JSONObject;

public class RoomBean {

    private final JSONObject o;

    public RoomBean(JSONObject o) {
        this.o = o;
    }

    public long getRoomId() {
        return o.optLong("roomId");
    }

    public String getName() {
        return o.optString("name", null);
    }
}
