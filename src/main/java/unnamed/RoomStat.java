package unnamed;

/** The room-tap event of {@link StatHelper}. */
public class RoomStat {

    public static void onRoomClick() {
        StatHelper.event("room_click");
    }
}
