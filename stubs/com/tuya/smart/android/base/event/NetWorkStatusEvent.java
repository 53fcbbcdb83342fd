// Stand-in for the maker's SDK network event interface: a bus subscriber told of connectivity changes.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel event);
}
