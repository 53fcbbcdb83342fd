package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.TyCommonUtil;

/** Whether the app's language differs from the one of the previous check (the first check: no). */
public class LanguageUtils {

    private static final String KEY = "homepage_last_language";

    public static boolean hasLanguageChanged(Context context) {
        String now = TyCommonUtil.getLang(context);
        String last = PreferenceHelper.getString(KEY);
        PreferenceHelper.set(KEY, now);
        return last != null && !last.equals(now);
    }
}
