package unnamed;

import android.content.Context;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** Which toolbar and dashboard the home page shows for the current home. */
public class HomeUiConfig {

    /** The home switcher (family name) when the user has several homes; the avatar otherwise. */
    public static boolean isPublicToolbar(Context context, List<HomeBean> homes, HomeBean currentHome) {
        return currentHome != null && homes != null && homes.size() > 1;
    }

    /** A dashboard while there is a current home. */
    public static boolean isPublicDashboard(Context context, HomeBean currentHome) {
        return currentHome != null;
    }
}
