/*
 * Holds a home property plus room and item lists, carried together to RefreshHomePageEvent
 * listeners.
 */
package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

public class RefreshHomePageModel {
    private HomeProperty property;
    private List<RoomUIBean> beans = new ArrayList<>();
    private List<HomeItemUIBean> itemList = new ArrayList<>();


    public HomeProperty getProperty() {
        return property;
    }

    public void setProperty(HomeProperty property) {
        this.property = property;
    }

    public List<RoomUIBean> getBeans() {
        return beans;
    }

    /**
     * Copies the given elements into the existing list, so the list object returned by getBeans
     * stays the same and later changes to the argument don't affect it. A null argument throws
     * from addAll.
     */
    public void setBeans(List<RoomUIBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
    }

    public List<HomeItemUIBean> getItemList() {
        return itemList;
    }

    /**
     * Same copy-in rule as setBeans.
     */
    public void setItemList(List<HomeItemUIBean> itemList) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
    }
}
