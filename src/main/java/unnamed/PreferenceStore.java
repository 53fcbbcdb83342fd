/*
 * Adds a boolean read that defaults to false and a putBoolean that stores through the inherited
 * set.
 */
package unnamed;

/** Another name of {@link PreferenceHelper}. */
public class PreferenceStore extends PreferenceHelper {

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        set(key, value);
    }
}
