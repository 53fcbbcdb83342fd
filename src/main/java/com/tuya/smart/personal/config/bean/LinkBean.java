package com.tuya.smart.personal.config.bean;

/** Whether a menu entry shows, and its link. */
public class LinkBean {

    private final boolean show;
    private final String link;

    public LinkBean(boolean show, String link) {
        this.show = show;
        this.link = link;
    }

    public boolean isShow() {
        return show;
    }

    public String getLink() {
        return link;
    }
}
