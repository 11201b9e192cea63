/*
 * Immutable entry for one time slot: time and degree text plus a drawable resource id for the
 * icon.
 */
package net.jaltavel.meteo.model;

public class HourlyForecast {
    private int imageDrawable;
    private String time, degrees;

    /**
     * Arguments run time, drawable id, degrees.
     */
    public HourlyForecast(String time, int imageDrawable, String degrees) {
        this.time = time;
        this.imageDrawable = imageDrawable;
        this.degrees = degrees;
    }

    public String getTime() {
        return time;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getDegrees() {
        return degrees;
    }
}
