/*
 * Stores and reads the chosen theme as an int in the app's shared preferences, defaulting to
 * THEME_MODERN when nothing has been saved.
 */
package net.jaltavel.meteo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeUtil {

    public static final int THEME_CLASSIC = 0;
    public static final int THEME_MODERN = 1;

    public static int getPreferencesTheme(Context context){

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getInt(Constants.SHARED_PREFERENCES_THEME, THEME_MODERN);
    }

    /**
     * Any int is stored as given. WeatherCodeUtil treats every value other than THEME_MODERN as
     * classic.
     */
    public static void setPreferencesTheme(Context context, int theme){

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(Constants.SHARED_PREFERENCES_THEME, theme).apply();
    }
}
