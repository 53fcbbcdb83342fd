/*
 * A plain holder for one device's display data in the first group-creation step: name, icon URL,
 * the room and home it belongs to, and its id. Every field starts null until its setter is called,
 * and because the class is Serializable, an instance can be put into a Bundle.
 */
package com.tuya.smart.group.bean;

import java.io.Serializable;

/** A device row of the first group-creation step; devId carries the home list's 4-character prefix. */
public class GroupStep1UIbean implements Serializable {

    private String name;
    private String iconUrl;
    private String roomBelong;
    private String homeBelong;
    private String devId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public void setRoomBelong(String roomBelong) {
        this.roomBelong = roomBelong;
    }

    public String getHomeBelong() {
        return homeBelong;
    }

    public void setHomeBelong(String homeBelong) {
        this.homeBelong = homeBelong;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
