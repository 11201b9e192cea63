/*
 * Maps the app's language between a string kept in shared preferences and an integer code, and
 * applies a language to a context's resources. Reading falls back to the device's default language
 * when nothing is stored, and any stored value other than "pt" counts as English.
 */
package net.jaltavel.meteo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {

    public static final int LANGUAGE_EN = 0;
    public static final int LANGUAGE_PT = 1;

    public static final String LANGUAGE_EN_DESC = "en";
    public static final String LANGUAGE_PT_DESC = "pt";

    /**
     * The comparison is case-sensitive. A stored "PT" or "es" yields LANGUAGE_EN, and only the
     * exact string "pt" yields LANGUAGE_PT.
     */
    public static int getPreferencesLanguage(Context context){

        String languageDefault = Locale.getDefault().getLanguage();

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = preferences.getString(Constants.SHARED_PREFERENCES_LANGUAGE, languageDefault);

        return result.equals(LANGUAGE_PT_DESC) ? LANGUAGE_PT : LANGUAGE_EN;
    }

    public static void setPreferencesLanguage(Context context, String language){

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(Constants.SHARED_PREFERENCES_LANGUAGE, language).apply();
    }

    public static void changeLocale(Context context, String lan){

        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The language is lowercased here, unlike in the comparison above, so "PT" still selects
        // the Portuguese locale.
        conf.locale = new Locale(lan.toLowerCase());
        res.updateConfiguration(conf, dm);
    }
}
