// Stand-in for the Google Home sign-in service: there is no Google deep link here, so every request answers a().
package com.tuya.smart.sociallogin_api;

public class GoogleFlipService {

    public void a(ITuyaGoogleFlipDpLink callback) {
        callback.a();
    }
}
