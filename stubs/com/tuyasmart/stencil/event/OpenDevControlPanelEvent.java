// Stand-in for the maker's event interface: an app-bus subscriber (open a device's or group's panel).
package com.tuyasmart.stencil.event;

import unnamed.OpenPanelModel;

public interface OpenDevControlPanelEvent {
    void onEventMainThread(OpenPanelModel event);
}
