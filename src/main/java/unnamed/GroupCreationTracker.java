package unnamed;

import com.tuya.smart.android.common.utils.L;

/** Tracks group creation (analytics: log only). */
public class GroupCreationTracker {

    public static void onGroupCreated(long groupId) {
        L.i("GroupCreationTracker", "group created: " + groupId);
    }
}
