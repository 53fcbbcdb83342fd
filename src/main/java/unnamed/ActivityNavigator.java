package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Starts screens from an activity; animType picks no transition here (0 = default). ActivityLauncher is its other name. */
public class ActivityNavigator {

    public static void navigate(Activity activity, Intent intent, int animType, boolean finishSelf) {
        activity.startActivity(intent);
        if (finishSelf) {
            activity.finish();
        }
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode, int animType, boolean finishSelf) {
        activity.startActivityForResult(intent, requestCode);
        if (finishSelf) {
            activity.finish();
        }
    }
}
