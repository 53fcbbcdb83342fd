package com.tuya.smart.homepage.device.list.api;

import com.tuya.smart.homepage.view.bean.Style;

/** What the list views ask of the home-page presenter. */
public interface IClientListPresenter {

    /** Add device (admins) or the no-permission dialog. */
    void addDevice();

    /** Switch the list style. */
    void switchStyle();

    /** The list style. */
    Style getStyle();

    /** The user's role in the home; 0 or less: no right to manage it. */
    int getRole();

    /** Open member management. */
    void openMemberManage(boolean showMemberTip);
}
