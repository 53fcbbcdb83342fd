package unnamed;

/** The group-created event of {@link StatHelper}. */
public class GroupCreationTracker {

    public static void onGroupCreated(long groupId) {
        StatHelper.event("group_created " + groupId);
    }
}
