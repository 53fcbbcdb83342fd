package unnamed;

/** Feature switches: a stored value for the key, else the given default. */
public class FeatureSwitch {

    public static boolean isEnabled(String key, boolean def) {
        return PreferenceHelper.getBoolean(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return isEnabled(key, def);
    }
}
