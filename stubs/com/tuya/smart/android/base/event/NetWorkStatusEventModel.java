// Stand-in for the maker's SDK network event: whether the network is up.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel {

    private final boolean available;

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
