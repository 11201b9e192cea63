/*
 * Plain holder of forecast strings; all fields are public and start null.
 */
package net.jaltavel.meteo.model;

public class Forecast {
    public String code, date, rain, max, min, uvIndex;
}
