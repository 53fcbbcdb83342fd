package unnamed;

/** Another name of {@link PreferenceHelper}; a red dot is a stored true flag. */
public class RedDotHelper extends PreferenceHelper {

    public static boolean getBooleanValue(String key) {
        return getBoolean(key, false);
    }

    public static boolean hasRedDot(String key) {
        return getBoolean(key, false);
    }

    public static void put(String key, String value) {
        set(key, value);
    }
}
