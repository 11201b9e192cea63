/*
 * Looks up the string and drawable resources for a weather code given as a string, choosing
 * between two tables by the theme saved in preferences. Both tables are built once, when the class
 * is first used, by an instance-initializer block in an anonymous HashMap subclass. Nothing writes
 * to them afterwards. The two tables hold the same keys with the same string resources and differ
 * only in their drawables.
 */
package net.jaltavel.meteo.util;

import android.content.Context;

import java.util.HashMap;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.WeatherCode;

public class WeatherCodeUtil {

    /**
     * Each entry passes either one drawable or a pair named _sunny and _night. Each code uses the
     * same form in both tables.
     */
    private static final HashMap<String, WeatherCode> weatherCodeMapClassic = new HashMap<String, WeatherCode>(){

        {
            // Keys are matched as exact strings, so "113" matches but " 113" or "0113" does not.
            put("113", new WeatherCode(R.string.code_113, R.drawable.forecast_classic_sunny, R.drawable.forecast_classic_night));
            put("116", new WeatherCode(R.string.code_116, R.drawable.forecast_classic_cloudy_sunny, R.drawable.forecast_classic_cloudy_night));
            // Codes 119 and 122 share one drawable and differ only in their string resource.
            put("119", new WeatherCode(R.string.code_119, R.drawable.forecast_classic_cloudy));
            put("122", new WeatherCode(R.string.code_122, R.drawable.forecast_classic_cloudy));
            // Codes 143, 248 and 260 all use the mist drawable.
            put("143", new WeatherCode(R.string.code_143, R.drawable.forecast_classic_mist));
            put("176", new WeatherCode(R.string.code_176, R.drawable.forecast_classic_drizzle_sunny, R.drawable.forecast_classic_drizzle_night));
            put("179", new WeatherCode(R.string.code_179, R.drawable.forecast_classic_sleet_sunny, R.drawable.forecast_classic_sleet_night));
            // Codes 182, 281, 284, 311, 314 and 317 use the single sleet drawable, while 179, 362
            // and 365 use the sleet pair.
            put("182", new WeatherCode(R.string.code_182, R.drawable.forecast_classic_sleet));
            // Code 185 is the only code that uses the frosty pair.
            put("185", new WeatherCode(R.string.code_185, R.drawable.forecast_classic_frosty_sunny, R.drawable.forecast_classic_frosty_night));
            // Codes 200, 386 and 392 use the thunder pair. Code 389 is the only thunder code with
            // a single drawable.
            put("200", new WeatherCode(R.string.code_200, R.drawable.forecast_classic_thunder_sunny, R.drawable.forecast_classic_thunder_night));
            // Codes 227, 230, 320, 329, 332 and 338 use the single snowing drawable.
            put("227", new WeatherCode(R.string.code_227, R.drawable.forecast_classic_snowing));
            put("230", new WeatherCode(R.string.code_230, R.drawable.forecast_classic_snowing));
            put("248", new WeatherCode(R.string.code_248, R.drawable.forecast_classic_mist));
            put("260", new WeatherCode(R.string.code_260, R.drawable.forecast_classic_mist));
            // Drizzle is a pair for 176, 263 and 353 and a single drawable for 266, 293 and 296.
            put("263", new WeatherCode(R.string.code_263, R.drawable.forecast_classic_drizzle_sunny, R.drawable.forecast_classic_drizzle_night));
            put("266", new WeatherCode(R.string.code_266, R.drawable.forecast_classic_drizzle));
            put("281", new WeatherCode(R.string.code_281, R.drawable.forecast_classic_sleet));
            put("284", new WeatherCode(R.string.code_284, R.drawable.forecast_classic_sleet));
            put("293", new WeatherCode(R.string.code_293, R.drawable.forecast_classic_drizzle));
            put("296", new WeatherCode(R.string.code_296, R.drawable.forecast_classic_drizzle));
            // Raining is a pair for 299, 305 and 356 and a single drawable for 302, 308 and 359.
            put("299", new WeatherCode(R.string.code_299, R.drawable.forecast_classic_raining_sunny, R.drawable.forecast_classic_raining_night));
            put("302", new WeatherCode(R.string.code_302, R.drawable.forecast_classic_raining));
            put("305", new WeatherCode(R.string.code_305, R.drawable.forecast_classic_raining_sunny, R.drawable.forecast_classic_raining_night));
            put("308", new WeatherCode(R.string.code_308, R.drawable.forecast_classic_raining));
            put("311", new WeatherCode(R.string.code_311, R.drawable.forecast_classic_sleet));
            put("314", new WeatherCode(R.string.code_314, R.drawable.forecast_classic_sleet));
            put("317", new WeatherCode(R.string.code_317, R.drawable.forecast_classic_sleet));
            put("320", new WeatherCode(R.string.code_320, R.drawable.forecast_classic_snowing));
            // Codes 323, 326, 335, 368, 371 and 395 use the snowing pair.
            put("323", new WeatherCode(R.string.code_323, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
            put("326", new WeatherCode(R.string.code_326, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
            put("329", new WeatherCode(R.string.code_329, R.drawable.forecast_classic_snowing));
            put("332", new WeatherCode(R.string.code_332, R.drawable.forecast_classic_snowing));
            put("335", new WeatherCode(R.string.code_335, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
            put("338", new WeatherCode(R.string.code_338, R.drawable.forecast_classic_snowing));
            // Hail appears only as a pair, for 350, 374 and 377.
            put("350", new WeatherCode(R.string.code_350, R.drawable.forecast_classic_hail_sunny, R.drawable.forecast_classic_hail_night));
            put("353", new WeatherCode(R.string.code_353, R.drawable.forecast_classic_drizzle_sunny, R.drawable.forecast_classic_drizzle_night));
            put("356", new WeatherCode(R.string.code_356, R.drawable.forecast_classic_raining_sunny, R.drawable.forecast_classic_raining_night));
            put("359", new WeatherCode(R.string.code_359, R.drawable.forecast_classic_raining));
            put("362", new WeatherCode(R.string.code_362, R.drawable.forecast_classic_sleet_sunny, R.drawable.forecast_classic_sleet_night));
            put("365", new WeatherCode(R.string.code_365, R.drawable.forecast_classic_sleet_sunny, R.drawable.forecast_classic_sleet_night));
            put("368", new WeatherCode(R.string.code_368, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
            put("371", new WeatherCode(R.string.code_371, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
            put("374", new WeatherCode(R.string.code_374, R.drawable.forecast_classic_hail_sunny, R.drawable.forecast_classic_hail_night));
            put("377", new WeatherCode(R.string.code_377, R.drawable.forecast_classic_hail_sunny, R.drawable.forecast_classic_hail_night));
            put("386", new WeatherCode(R.string.code_386, R.drawable.forecast_classic_thunder_sunny, R.drawable.forecast_classic_thunder_night));
            put("389", new WeatherCode(R.string.code_389, R.drawable.forecast_classic_thunder));
            put("392", new WeatherCode(R.string.code_392, R.drawable.forecast_classic_thunder_sunny, R.drawable.forecast_classic_thunder_night));
            put("395", new WeatherCode(R.string.code_395, R.drawable.forecast_classic_snowing_sunny, R.drawable.forecast_classic_snowing_night));
        }
    };

    /**
     * This table mirrors the classic one key for key. A code added to only one table returns null
     * whenever the other theme is active.
     */
    private static final HashMap<String, WeatherCode> weatherCodeMapModern = new HashMap<String, WeatherCode>(){

        {
            // All 48 entries make the same drawable choice as the classic table, with
            // forecast_modern_ in place of forecast_classic_.
            put("113", new WeatherCode(R.string.code_113, R.drawable.forecast_modern_sunny, R.drawable.forecast_modern_night));
            put("116", new WeatherCode(R.string.code_116, R.drawable.forecast_modern_cloudy_sunny, R.drawable.forecast_modern_cloudy_night));
            put("119", new WeatherCode(R.string.code_119, R.drawable.forecast_modern_cloudy));
            put("122", new WeatherCode(R.string.code_122, R.drawable.forecast_modern_cloudy));
            put("143", new WeatherCode(R.string.code_143, R.drawable.forecast_modern_mist));
            put("176", new WeatherCode(R.string.code_176, R.drawable.forecast_modern_drizzle_sunny, R.drawable.forecast_modern_drizzle_night));
            put("179", new WeatherCode(R.string.code_179, R.drawable.forecast_modern_sleet_sunny, R.drawable.forecast_modern_sleet_night));
            put("182", new WeatherCode(R.string.code_182, R.drawable.forecast_modern_sleet));
            put("185", new WeatherCode(R.string.code_185, R.drawable.forecast_modern_frosty_sunny, R.drawable.forecast_modern_frosty_night));
            put("200", new WeatherCode(R.string.code_200, R.drawable.forecast_modern_thunder_sunny, R.drawable.forecast_modern_thunder_night));
            put("227", new WeatherCode(R.string.code_227, R.drawable.forecast_modern_snowing));
            put("230", new WeatherCode(R.string.code_230, R.drawable.forecast_modern_snowing));
            put("248", new WeatherCode(R.string.code_248, R.drawable.forecast_modern_mist));
            put("260", new WeatherCode(R.string.code_260, R.drawable.forecast_modern_mist));
            put("263", new WeatherCode(R.string.code_263, R.drawable.forecast_modern_drizzle_sunny, R.drawable.forecast_modern_drizzle_night));
            put("266", new WeatherCode(R.string.code_266, R.drawable.forecast_modern_drizzle));
            put("281", new WeatherCode(R.string.code_281, R.drawable.forecast_modern_sleet));
            put("284", new WeatherCode(R.string.code_284, R.drawable.forecast_modern_sleet));
            put("293", new WeatherCode(R.string.code_293, R.drawable.forecast_modern_drizzle));
            put("296", new WeatherCode(R.string.code_296, R.drawable.forecast_modern_drizzle));
            put("299", new WeatherCode(R.string.code_299, R.drawable.forecast_modern_raining_sunny, R.drawable.forecast_modern_raining_night));
            put("302", new WeatherCode(R.string.code_302, R.drawable.forecast_modern_raining));
            put("305", new WeatherCode(R.string.code_305, R.drawable.forecast_modern_raining_sunny, R.drawable.forecast_modern_raining_night));
            put("308", new WeatherCode(R.string.code_308, R.drawable.forecast_modern_raining));
            put("311", new WeatherCode(R.string.code_311, R.drawable.forecast_modern_sleet));
            put("314", new WeatherCode(R.string.code_314, R.drawable.forecast_modern_sleet));
            put("317", new WeatherCode(R.string.code_317, R.drawable.forecast_modern_sleet));
            put("320", new WeatherCode(R.string.code_320, R.drawable.forecast_modern_snowing));
            put("323", new WeatherCode(R.string.code_323, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
            put("326", new WeatherCode(R.string.code_326, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
            put("329", new WeatherCode(R.string.code_329, R.drawable.forecast_modern_snowing));
            put("332", new WeatherCode(R.string.code_332, R.drawable.forecast_modern_snowing));
            put("335", new WeatherCode(R.string.code_335, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
            put("338", new WeatherCode(R.string.code_338, R.drawable.forecast_modern_snowing));
            put("350", new WeatherCode(R.string.code_350, R.drawable.forecast_modern_hail_sunny, R.drawable.forecast_modern_hail_night));
            put("353", new WeatherCode(R.string.code_353, R.drawable.forecast_modern_drizzle_sunny, R.drawable.forecast_modern_drizzle_night));
            put("356", new WeatherCode(R.string.code_356, R.drawable.forecast_modern_raining_sunny, R.drawable.forecast_modern_raining_night));
            put("359", new WeatherCode(R.string.code_359, R.drawable.forecast_modern_raining));
            put("362", new WeatherCode(R.string.code_362, R.drawable.forecast_modern_sleet_sunny, R.drawable.forecast_modern_sleet_night));
            put("365", new WeatherCode(R.string.code_365, R.drawable.forecast_modern_sleet_sunny, R.drawable.forecast_modern_sleet_night));
            put("368", new WeatherCode(R.string.code_368, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
            put("371", new WeatherCode(R.string.code_371, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
            put("374", new WeatherCode(R.string.code_374, R.drawable.forecast_modern_hail_sunny, R.drawable.forecast_modern_hail_night));
            put("377", new WeatherCode(R.string.code_377, R.drawable.forecast_modern_hail_sunny, R.drawable.forecast_modern_hail_night));
            put("386", new WeatherCode(R.string.code_386, R.drawable.forecast_modern_thunder_sunny, R.drawable.forecast_modern_thunder_night));
            put("389", new WeatherCode(R.string.code_389, R.drawable.forecast_modern_thunder));
            put("392", new WeatherCode(R.string.code_392, R.drawable.forecast_modern_thunder_sunny, R.drawable.forecast_modern_thunder_night));
            put("395", new WeatherCode(R.string.code_395, R.drawable.forecast_modern_snowing_sunny, R.drawable.forecast_modern_snowing_night));
        }
    };

    /**
     * The theme is read from preferences on each call, so a theme change takes effect on the next
     * lookup without rebuilding either table. The method returns null for a key missing from the
     * chosen table, and for a null key, since no entry uses one.
     */
    public static WeatherCode weatherCodeForCode(Context context, String key){

        // For example, with the theme stored as 1 (THEME_MODERN), key "116" returns the modern
        // entry. With 0 or any unrecognised int, such as 5, it returns the classic entry.
        switch(ThemeUtil.getPreferencesTheme(context)){

            case ThemeUtil.THEME_MODERN:
                return weatherCodeMapModern.get(key);
            // THEME_CLASSIC has no case of its own and lands here along with every other value.
            default:
                return weatherCodeMapClassic.get(key);
        }
    }
}
