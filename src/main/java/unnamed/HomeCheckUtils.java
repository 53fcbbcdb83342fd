package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;

/** Checks of the current home for the "manage home" entry of the group page. */
public class HomeCheckUtils {

    /** The home has a name. */
    public static boolean checkHomeName(Context context, String name) {
        return !TextUtils.isEmpty(name);
    }

    /** The user may manage the home (administers it). */
    public static boolean checkHome(Context context, HomeBean home) {
        return home != null && home.isAdmin();
    }
}
