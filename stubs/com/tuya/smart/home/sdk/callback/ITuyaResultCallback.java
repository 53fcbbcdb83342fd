// Stand-in for the maker's SDK result callback; the stand-in cloud answers it on the main looper.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
