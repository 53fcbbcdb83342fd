// Stand-in for the maker's SDK product bean: a view of one product in the stand-in cloud's copy.
package com.tuya.smart.sdk.bean;

import org.json.JSONObject;

public class ProductBean {

    private final JSONObject o;

    public ProductBean(JSONObject o) {
        this.o = o;
    }

    public String getCategoryCode() {
        return o.optString("category", null);
    }

    /** The product's standard schema (sic: the SDK's name). */
    public StandSchema getsSchema() {
        return new StandSchema(o.optBoolean("standard"));
    }
}
