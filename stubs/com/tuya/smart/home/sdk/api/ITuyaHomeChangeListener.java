// Stand-in for the maker's SDK listener of home changes pushed by the cloud (here: the stand-in cloud).
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeChangeListener {

    /** The user is no longer in this home (it has left the home list). */
    void onHomeRemoved(long homeId, String name);
}
