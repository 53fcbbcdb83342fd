package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/** Posts an event object on the app's event bus. */
public class EventPoster {

    public static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }
}
