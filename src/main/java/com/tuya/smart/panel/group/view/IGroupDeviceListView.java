package com.tuya.smart.panel.group.view;

import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import java.util.List;

/** The group member picker as its presenter drives it. */
public interface IGroupDeviceListView {

    void showLoading();

    void hideLoading();

    /** The list shown; the presenter changes its items in place and then calls refreshDeviceList. */
    void showDeviceList(List<GroupDeviceDetailBean> devices);

    void refreshDeviceList();

    List<GroupDeviceDetailBean> getDeviceList();

    void finishActivity();
}
