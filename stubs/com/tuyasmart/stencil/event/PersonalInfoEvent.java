// Stand-in for the maker's event interface: an app-bus subscriber (the user's profile changed).
package com.tuyasmart.stencil.event;

import unnamed.PersonalInfoEventModel;

public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel event);
}
