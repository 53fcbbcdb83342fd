package unnamed;

import com.tuya.smart.personal.config.bean.LinkBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Which personal-center entries show and their links, from the settings shipped with the app
 * (assets/personal_links.json: {key: {"show": boolean, "link": url}}). A key without settings shows
 * with its default link.
 */
public class LinkManager {

    private static JSONObject settings;

    public static LinkBean getLinkBean(String key, String defaultLink) {
        JSONObject entry = settings().optJSONObject(key);
        if (entry == null) {
            return new LinkBean(true, defaultLink);
        }
        return new LinkBean(entry.optBoolean("show", true), entry.optString("link", defaultLink));
    }

    private static synchronized JSONObject settings() {
        if (settings == null) {
            try (InputStream in = ServiceLocator.getAppContext().getAssets().open("personal_links.json")) {
                settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("personal_links.json", e);
            }
        }
        return settings;
    }
}
