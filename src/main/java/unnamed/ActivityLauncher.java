/*
 * Passes a for-result start through unchanged to ActivityNavigator.startForResult. That method
 * ignores animType and finishes the calling activity after the start when finishSelf is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Another name of {@link ActivityNavigator}. */
public class ActivityLauncher {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animType, boolean finishSelf) {
        ActivityNavigator.startForResult(activity, intent, requestCode, animType, finishSelf);
    }
}
