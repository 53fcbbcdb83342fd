// Stand-in for the maker's event interface: an app-bus subscriber (open the group's panel).
package com.tuyasmart.stencil.event;

import unnamed.GroupDeviceJumpModel;

public interface GroupDeviceJumpEvent {
    void onEvent(GroupDeviceJumpModel event);
}
