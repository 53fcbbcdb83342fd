package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/** The home page as its presenter drives it. */
public interface IHomeListView {

    void loadStart();

    void loadFinish();

    void showToast(String msg);

    void showToast(int resId);

    void showUpdateBt(boolean show);

    void updateToolbar(boolean showFamilyManager);

    void updateDashboard(boolean show);

    void updateHeadPic();

    void onFamilyUpdated();

    void updateFamilyName(String familyName);

    void clearUICache();

    void updateNoneDataByError();

    /** rooms: the first is all of the home; items: its groups and devices. */
    void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> items);

    void showNetWorkTipView(int textResId);

    void hideNetWorkTipView();

    void setIpcPreviewVisible(boolean show);

    void startDeviceDiscovery();
}
