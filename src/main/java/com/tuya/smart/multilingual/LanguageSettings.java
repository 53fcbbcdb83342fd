package com.tuya.smart.multilingual;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.tuya.smart.android.base.database.StorageHelper;

import java.util.Locale;

/**
 * Applies the saved language choice ("type&&code&&region" in {@code saved_language_locale}, written by the
 * language screen) to the app; the "auto" choice, no choice or an unreadable one means the system language.
 */
public class LanguageSettings {

    public static void apply(Context context) {
        String[] saved = StorageHelper.getStringValue("saved_language_locale", "").split("&&");
        Locale locale = StorageHelper.getBooleanValue("saved_language_is_auto") || saved.length < 3
                ? ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0)
                : new Locale(saved[1], saved[2]);
        Locale.setDefault(locale);
        update(context.getApplicationContext().getResources(), locale);
        update(context.getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
