package com.tuya.smart.homepage.view.bean;

/** How the list is drawn: style and whether the user administers the home. */
public class HomeProperty {

    private Style style;
    private boolean admin;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
