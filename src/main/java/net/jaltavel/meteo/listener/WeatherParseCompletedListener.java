/*
 * Callback reporting a parsed WeatherCondition, or that weather parsing failed.
 */
package net.jaltavel.meteo.listener;

import net.jaltavel.meteo.model.WeatherCondition;

public interface WeatherParseCompletedListener {
    void onWeatherParseCompleted(WeatherCondition weatherCondition);
    void onWeatherParseFailed();
}
