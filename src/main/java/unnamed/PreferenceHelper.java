/*
 * Reads and writes strings and booleans in one private SharedPreferences file. Each call fetches
 * the file anew through ServiceLocator's application context, so ServiceLocator.init must run
 * first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own key/value store (SharedPreferences); PreferenceStore, SharedPrefs and RedDotHelper are its other names. */
public class PreferenceHelper {

    private static SharedPreferences prefs() {
        return ServiceLocator.getAppContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives null, which LanguageUtils reads as a first check.
        return prefs().getString(key, null);
    }

    public static void set(String key, String value) {
        // apply() updates the in-memory copy at once, so a later read sees the value before the
        // disk write finishes.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
