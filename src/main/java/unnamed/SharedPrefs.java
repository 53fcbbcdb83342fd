package unnamed;

/** Another name of {@link PreferenceHelper}. */
public class SharedPrefs extends PreferenceHelper {
}
