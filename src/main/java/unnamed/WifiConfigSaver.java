package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Remembers a Wi-Fi network's password in the app's store, keyed by the network's name. */
public class WifiConfigSaver {

    public static void save(Context context, String ssid, String password) {
        if (!TextUtils.isEmpty(ssid)) {
            PreferenceHelper.set("TY_WIFI_PASSWD" + ssid, password);
        }
    }
}
