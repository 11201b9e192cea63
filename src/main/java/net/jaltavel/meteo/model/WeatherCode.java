/*
 * Holds a text resource id with separate day and night drawable ids.
 */
package net.jaltavel.meteo.model;

public class WeatherCode {
    public int textResource;
    public int dayImageDrawable;
    public int nightImageDrawable;

    /**
     * The two-argument form stores the same drawable for both day and night.
     */
    public WeatherCode(int textResource, int imageDrawable) {
        this.textResource = textResource;
        this.dayImageDrawable = imageDrawable;
        this.nightImageDrawable = imageDrawable;
    }

    public WeatherCode(int textResource, int dayImageDrawable, int nightImageDrawable) {
        this.textResource = textResource;
        this.dayImageDrawable = dayImageDrawable;
        this.nightImageDrawable = nightImageDrawable;
    }
}
