// Stand-in for the maker's event interface: a subscriber of PageCloseEventModel on the event bus (EventBus 2 onEvent).
package com.tuyasmart.stencil.event;

import unnamed.PageCloseEventModel;

public interface PageCloseEvent {
    void onEvent(PageCloseEventModel event);
}
