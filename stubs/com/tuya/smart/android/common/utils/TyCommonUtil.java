// Stand-in for the maker's common utilities: getLang, the app's current language.
package com.tuya.smart.android.common.utils;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

public class TyCommonUtil {

    /** The first locale of the application's configuration as a language tag, e.g. "en-US". */
    public static String getLang(Context context) {
        return ConfigurationCompat.getLocales(context.getApplicationContext().getResources().getConfiguration())
                .get(0).toLanguageTag();
    }
}
