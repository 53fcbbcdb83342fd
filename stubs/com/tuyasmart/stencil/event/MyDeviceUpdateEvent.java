// Stand-in for the maker's event interface: an app-bus subscriber (the home's devices changed).
package com.tuyasmart.stencil.event;

import unnamed.MyDeviceUpdateEventModel;

public interface MyDeviceUpdateEvent {
    void onEventMainThread(MyDeviceUpdateEventModel event);
}
