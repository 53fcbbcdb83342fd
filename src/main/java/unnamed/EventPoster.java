package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/** Base of the app's event senders: posts on the app's event bus. */
public class EventPoster {

    public static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }
}
