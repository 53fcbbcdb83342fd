// Stand-in for the Google Home sign-in service: there is no Google deep link here, so every request answers onFailure().
package com.tuya.smart.sociallogin_api;

public class GoogleFlipService {

    public void getDpLink(ITuyaGoogleFlipDpLink callback) {
        callback.onFailure();
    }
}
