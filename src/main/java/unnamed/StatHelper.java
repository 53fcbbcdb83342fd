package unnamed;

import com.tuya.smart.android.common.utils.L;

/** Analytics events: logged only. TrackUtils, RoomStat and GroupCreationTracker are its other names. */
public class StatHelper {

    public static void event(String eventId) {
        L.d("Stat", eventId);
    }
}
