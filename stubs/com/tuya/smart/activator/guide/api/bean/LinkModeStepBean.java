// Stand-in for the activator guide API's step bean: one step of a device-reset guide (text and GIF).
package com.tuya.smart.activator.guide.api.bean;

import java.io.Serializable;

public class LinkModeStepBean implements Serializable {

    private final String desc;
    private final String gifUrl;

    public LinkModeStepBean(String desc, String gifUrl) {
        this.desc = desc;
        this.gifUrl = gifUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getGifUrl() {
        return gifUrl;
    }
}
