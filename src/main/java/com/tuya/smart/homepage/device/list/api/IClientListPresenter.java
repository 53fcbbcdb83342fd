package com.tuya.smart.homepage.device.list.api;

import com.tuya.smart.homepage.view.bean.Style;

/** What the list views ask of the home-page presenter. */
public interface IClientListPresenter {

    /** Add device (admins) or the no-permission dialog. */
    void l();

    /** Switch the list style. */
    void p();

    /** The list style. */
    Style q();

    /** The user's role in the home; 0 or less: no right to manage it. */
    int r();

    /** Open member management. */
    void a(boolean showMemberTip);
}
