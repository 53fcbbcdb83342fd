// Stand-in for the maker's Amazon (Alexa) sign-in API.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {

    /** Signs in for the given home. */
    void login(Activity activity, long homeId);

    /** Tells whether Alexa linking is supported for this account. */
    void checkAlexaSupport(Activity activity, ITuyaAlexaSupport support);

    /** Starts account linking at the url. */
    void linkAccount(Activity activity, String url, String remark);
}
