// Stand-in for the maker's Amazon (Alexa) sign-in API.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {

    /** Signs in for the given home. */
    void a(Activity activity, long homeId);

    /** Tells whether Alexa linking is supported for this account. */
    void a(Activity activity, ITuyaAlexaSupport support);

    /** Starts account linking at the url. */
    void a(Activity activity, String url, String remark);
}
