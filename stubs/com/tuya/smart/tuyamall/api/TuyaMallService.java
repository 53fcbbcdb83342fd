// Stand-in for the maker's mall service (optional; none is registered here).
package com.tuya.smart.tuyamall.api;

public abstract class TuyaMallService {

    public abstract boolean isSupportMall();

    public abstract String getMallUserCenterUrl();
}
