// Stand-in for the maker's SDK callback without payload; the stand-in cloud answers it on the main looper.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
