/*
 * Callback receiving downloaded weather JSON together with the City it belongs to.
 */
package net.jaltavel.meteo.listener;

import net.jaltavel.meteo.model.City;

public interface WeatherDownloadCompletedListener {
    void onWeatherDownloadCompleted(City city, String json);
}
