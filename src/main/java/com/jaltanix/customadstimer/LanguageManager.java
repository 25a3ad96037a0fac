package com.jaltanix.customadstimer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen language code in SharePrefManager ("language") and applies it to a context's
 * resources and to the default locale.
 */
public class LanguageManager {

    /**
     * A null or empty code is not stored and changes nothing.
     */
    public static void setLanguage(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        SharePrefManager.putString("language", language);
        applyLanguage(context, language);
    }

    /**
     * Applies the stored language. With none stored, the system language stays.
     */
    public static void updateLanguage(Context context) {
        String language = SharePrefManager.getString("language", "");
        if (!language.isEmpty()) {
            applyLanguage(context, language);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
