package com.tuya.smart.homepage.view.bean;

/** A room of the home page's room bar; its id is the room id ("0": the whole home). */
public class RoomUIBean extends HomeItemUIBean {

    public RoomUIBean(String roomId, String name) {
        super(roomId, name, null, name, null, false);
    }

    public String getName() {
        return getTitle();
    }

    public void setName(String name) {
        setTitle(name);
    }
}
