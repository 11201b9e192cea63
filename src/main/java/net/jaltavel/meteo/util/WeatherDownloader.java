/*
 * Downloads one city's weather JSON on a background thread: the URL is the configured base, then
 * the weather path, then the city's JSON file name, and HttpUtil fetches it.
 */
package net.jaltavel.meteo.util;

import android.os.AsyncTask;

import net.jaltavel.meteo.listener.WeatherDownloadCompletedListener;
import net.jaltavel.meteo.model.City;

public class WeatherDownloader extends AsyncTask<Void, Void, Void> {

    private WeatherDownloadCompletedListener listener;
    public City city;

    public WeatherDownloader(City city, WeatherDownloadCompletedListener listener) {
        this.listener = listener;
        this.city = city;
    }

    @Override
    protected Void doInBackground(Void... params) {

        String weatherURL = Config.BASE_URL + Constants.WEATHER_JSON + city.jsonFilename;
        LogUtil.i(weatherURL);

        String json = HttpUtil.fetchFromURL(weatherURL);
        // Called on the worker thread with the raw response, and skipped when no listener was
        // given.
        if(listener != null)
            listener.onWeatherDownloadCompleted(city, json);
        return null;
    }
}
