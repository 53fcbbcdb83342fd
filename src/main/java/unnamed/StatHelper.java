package unnamed;

import com.tuya.smart.android.common.utils.L;

/** Analytics events: logged only. TrackUtils and RoomStat are its other names. */
public class StatHelper {

    public static void event(String eventId) {
        L.d("Stat", eventId);
    }
}
