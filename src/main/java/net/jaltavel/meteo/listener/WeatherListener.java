/*
 * Callback with no arguments, signalling only that weather work has completed.
 */
package net.jaltavel.meteo.listener;

public interface WeatherListener {
    void onWeatherCompleted();
}
