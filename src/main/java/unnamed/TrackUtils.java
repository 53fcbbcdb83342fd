package unnamed;

/** Another name of {@link StatHelper}. */
public class TrackUtils {

    public static void trackEvent(String eventId) {
        StatHelper.event(eventId);
    }
}
