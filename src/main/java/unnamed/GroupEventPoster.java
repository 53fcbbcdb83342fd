package unnamed;

/** The events of a group change on the app bus. */
public class GroupEventPoster {

    /** The home page reloads its list. */
    public static void postGroupListChanged() {
        EventPoster.post(new MyDeviceUpdateEventModel());
    }

    /** The creation pages close and the home page opens the new group. */
    public static void postGroupCreated(long groupId) {
        EventPoster.post(new PageCloseEventModel());
        EventPoster.post(new GroupDeviceJumpModel(groupId));
    }
}
