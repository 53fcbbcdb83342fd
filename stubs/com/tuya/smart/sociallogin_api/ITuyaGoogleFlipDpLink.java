// Stand-in for the maker's Google Home deep-link answer.
package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {

    /** The deep-link state of the account. */
    void onSuccess(GoogleDpLinkBean bean);

    /** No deep link: the caller falls back to the integration's web page. */
    void onFailure();
}
