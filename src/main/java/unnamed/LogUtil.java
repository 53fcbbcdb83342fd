package unnamed;

import com.tuya.smart.android.common.utils.L;

/** The app's log calls; one logger, {@link L}. */
public class LogUtil {

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }
}
