package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/** Holds the reset-guide data, read once from the app's shipped data file. */
public class LinkModeGuideManager {

    public static final Companion Companion = new Companion();

    private static LinkModeGuideModel instance;

    public static final class Companion {

        public LinkModeGuideModel getInstance() {
            if (instance == null) {
                instance = new LinkModeGuideModel(TuyaSdk.getApplication());
            }
            return instance;
        }
    }
}
