package unnamed;

import android.app.Activity;

/**
 * Moves the device-setup screen to a step: the step goes out on the bus as a CodeBundleEvent and
 * the screen's subscriber shows that step's page (steps: DeviceConfigActivity.STEP_*).
 */
public class ConfigNavigator {

    public static void navigate(Activity activity, int step) {
        EventSender.postCode(step);
    }
}
