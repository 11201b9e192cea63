/*
 * Global app settings: a base URL, share text and two flags. All of them except DEVELOPMENT are
 * non-final and can change at runtime.
 */
package net.jaltavel.meteo.util;

public class Config {
    public static String BASE_URL = "https://app.weather-service.example/meteo/br/";
    public static String SHARE_TEXT = "Rain Radar Brasil\nhttps://share.example/app\n\nAndroid: https://share.example/android\niOS: https://share.example/ios";
    public static final boolean DEVELOPMENT = true;
    public static boolean SHOW_ADS = true;
}
