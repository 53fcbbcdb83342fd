// Stand-in for the maker's raw network response: the result string, or an error message.
package com.tuya.smart.android.network.http;

public class BusinessResponse {

    private final String result;
    private final String errorMsg;

    public BusinessResponse(String result, String errorMsg) {
        this.result = result;
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
