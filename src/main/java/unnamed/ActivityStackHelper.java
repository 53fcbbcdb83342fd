package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;

/** The app's screens: the one on top before routing away is recorded; finishAll closes the app's tasks. */
public class ActivityStackHelper {

    public static void record(String activityName) {
        L.d("ActivityStack", "top: " + activityName);
    }

    public static void finishAll() {
        ActivityManager manager = (ActivityManager) ServiceLocator.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
