package unnamed;

import android.content.Context;

/** Opens a web page through the app's one router, which hands a web URL on as ACTION_VIEW. */
public class WebPageLauncher {

    public static void open(Context context, String url, String title) {
        RouterHelper.openUrl(context, url);
    }
}
