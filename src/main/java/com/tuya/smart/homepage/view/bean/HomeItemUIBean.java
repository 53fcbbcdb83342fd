package com.tuya.smart.homepage.view.bean;

/**
 * An item of the home page: a group or a device. The id is the group's or device's id behind a
 * 4-character kind prefix ("grp_" or "dev_").
 */
public class HomeItemUIBean {

    private String id;
    private String title;
    private String iconUrl;
    private String roomBelong;
    private String category;
    private boolean group;
    private boolean showAllSubItems;

    public HomeItemUIBean(String id, String title, String iconUrl, String roomBelong, String category, boolean group) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.roomBelong = roomBelong;
        this.category = category;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public String getCategory() {
        return category;
    }

    /** A device shared with the user from another account; the items of the user's own home never are. */
    public boolean isShared() {
        return false;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isShowAllSubItems() {
        return showAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        this.showAllSubItems = showAllSubItems;
    }
}
