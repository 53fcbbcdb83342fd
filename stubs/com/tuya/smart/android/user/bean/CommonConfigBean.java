// Stand-in for the maker's SDK bean of the common config: links from the stand-in cloud's seed.
package com.tuya.smart.android.user.bean;

import org.json.JSONObject;

public class CommonConfigBean {

    private final JSONObject o;

    public CommonConfigBean(JSONObject o) {
        this.o = o;
    }

    public String getPrivacy() {
        return o.optString("privacy", null);
    }

    public String getService_url() {
        return o.optString("service_url", null);
    }

    public String getFaq() {
        return o.optString("faq", null);
    }
}
