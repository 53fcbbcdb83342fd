// Stand-in for the maker's SDK bean of a Zigbee member change: the device ids that succeeded and failed.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class ZigbeeGroupCreateResultBean {

    private final List<String> success;
    private final List<String> failure;

    public ZigbeeGroupCreateResultBean(List<String> success, List<String> failure) {
        this.success = success;
        this.failure = failure;
    }

    public List<String> getSuccess() {
        return success;
    }

    public List<String> getFailure() {
        return failure;
    }
}
