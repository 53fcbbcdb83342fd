// Stand-in for the maker's SDK user bean: a view of the signed-in user in the stand-in cloud's copy.
package com.tuya.smart.android.user.bean;

import org.json.JSONObject;

public class User {

    private final JSONObject o;

    public User(JSONObject o) {
        this.o = o;
    }

    public String getUid() {
        return o.optString("uid", null);
    }

    public String getNickName() {
        return o.optString("nickName", null);
    }

    public String getHeadPic() {
        return o.optString("headPic", null);
    }
}
