// Stand-in for the Amazon sign-in service: sign-in is not rebuilt here, so linking is never supported.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.util.Log;

public class AmazonLoginStandIn implements ITuyaAmazonLogin {

    @Override
    public void login(Activity activity, long homeId) {
        Log.i("AmazonLogin", "no Amazon sign-in here (home " + homeId + ")");
    }

    @Override
    public void checkAlexaSupport(Activity activity, ITuyaAlexaSupport support) {
        support.onResult(false);
    }

    @Override
    public void linkAccount(Activity activity, String url, String remark) {
        Log.i("AmazonLogin", "no Amazon account linking here: " + url);
    }
}
