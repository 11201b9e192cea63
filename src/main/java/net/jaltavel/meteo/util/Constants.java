/*
 * Shared constants: radar JSON paths and keys, URL path segments, timings, a log tag and
 * preference keys.
 */
package net.jaltavel.meteo.util;

public class Constants {
    public static final String RADAR_JSON = "radar/radar.json", RADAR_JSON_IMAGE_ARRAY = "images", RADAR_JSON_IMAGE_IMAGENAME = "imageName", RADAR_JSON_IMAGE_TIME = "time", RADAR_JSON_IMAGE_IMAGEURL = "imageUrl", RADAR_JSON_IMAGE_DATETIME = "dateTime", RADAR_JSON_IMAGE_INDEX = "index", RADAR_JSON_STATUS = "status", RADAR_JSON_STATUS_OK = "ok";
    public static final String RADAR_IMAGES_URL = "radar/", WEATHER_JSON = "weather/";
    public static final int RADAR_IMAGES_NUMBER = 7;
    /**
     * Each reload interval is 1000 × 60 × 5 = 300000 ms, five minutes. The int product fits
     * comfortably before it widens to long.
     */
    public static final long RADAR_RELOAD_MILLIS = 1000 * 60 * 5, LOCATION_RELOAD_MILLIS = 1000 * 60 * 5, IMAGE_SLIDER_INTERVAL_MILLIS = 750, IMAGE_SLIDER_INITIAL_INTERVAL_MILLIS = 1500;
    /**
     * An int of 15000 ms, fifteen seconds, unlike the long intervals above.
     */
    public static final int TIMEOUT_IN_MILLIS = 15000;
    public static final String LOG_TAG = "RAINRADAR", PRIVACY_POLICY_URL = "http://www.weather-service.example/common/privacy.html";
    public static final String SHARED_PREFERENCES = "radar", SHARED_PREFERENCES_LOCATION = "location", SHARED_PREFERENCES_LANGUAGE = "language", SHARED_PREFERENCES_THEME = "theme", SHARED_PREFERENCES_CURRENT_LOCATION = "current_location";
    public static final int SHARED_PREFERENCES_DEFAULT_THEME = 1;
}
