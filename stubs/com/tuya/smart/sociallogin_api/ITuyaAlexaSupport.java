// Stand-in for the maker's Alexa support answer.
package com.tuya.smart.sociallogin_api;

public interface ITuyaAlexaSupport {

    void onResult(boolean isSupport);
}
