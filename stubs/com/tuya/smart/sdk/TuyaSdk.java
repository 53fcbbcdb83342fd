// Stand-in for the maker's SDK entry (TuyaSdk): the application it was started with and the app's event bus.
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSdk {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /** The app's event bus: greenrobot EventBus 2, which calls subscribers' public onEvent* methods. */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
