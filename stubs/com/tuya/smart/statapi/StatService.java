// Stand-in for the maker's statistics service (optional; none is registered here).
package com.tuya.smart.statapi;

public abstract class StatService {

    /** Records the event. */
    public abstract void event(String eventId);
}
