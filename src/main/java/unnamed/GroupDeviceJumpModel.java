package unnamed;

/** Event on the app bus: open the panel of this group. */
public class GroupDeviceJumpModel {

    private final long groupId;

    public GroupDeviceJumpModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
