/*
 * Copies three strings from a JSON object into final fields once. optString with a null fallback
 * leaves a field null when its key is missing, so getAttributeKey, getUrl and getRemark can each
 * return null.
 */
package com.tuya.smart.personal.base.bean;

import org.json.JSONObject;

/** A third-party integration: its key (ECHO_SUPPORT, GOOGLE_HOME_SUPPORT), linking URL and remark. */
public class ThirdIntegrationBean {

    private final String attributeKey;
    private final String url;
    private final String remark;

    public ThirdIntegrationBean(JSONObject o) {
        attributeKey = o.optString("attributeKey", null);
        url = o.optString("url", null);
        remark = o.optString("remark", null);
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
