/*
 * Turns the raw JSON string from a weather download into a WeatherCondition on a background thread
 * and reports it to a listener. It reads the top-level "data" object for the current temperature
 * and code. The first "forecast" entry supplies today's max, min and rain, and the remaining
 * entries become next-days items. Every "hourly" entry becomes an hourly item for today, and a set
 * of optional extra fields become detail tiles. Invalid JSON leads to onWeatherParseFailed.
 * Otherwise onWeatherParseCompleted receives the condition, even when "data" is absent and nothing
 * was filled in.
 */
package net.jaltavel.meteo.util;

import android.os.AsyncTask;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.listener.WeatherParseCompletedListener;
import net.jaltavel.meteo.model.City;
import net.jaltavel.meteo.model.ForecastNextDaysItem;
import net.jaltavel.meteo.model.ForecastOtherItem;
import net.jaltavel.meteo.model.ForecastTodayItem;
import net.jaltavel.meteo.model.WeatherCondition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser extends AsyncTask<String, Void, Void> {

    /**
     * Compile-time switch: while it is false, the city label comes from the City passed to the
     * constructor rather than from the "city" field of the response.
     */
    private static final boolean USE_JSON_CITY = false;
    private WeatherParseCompletedListener listener;
    private City city;

    public WeatherParser(City city, WeatherParseCompletedListener listener) {
        this.listener = listener;
        this.city = city;
    }

    @Override
    protected Void doInBackground(String... args) {

        // Created before parsing so that a response lacking "data" still yields an empty condition
        // rather than null.
        WeatherCondition weatherCondition = new WeatherCondition();

        try {
            // Only the first argument is read, so execute must be given the JSON string; malformed
            // text throws JSONException and jumps to the failure branch.
            JSONObject jsonObject = new JSONObject(args[0]);
            // optJSONObject returns null instead of throwing when "data" is missing or is not an
            // object.
            JSONObject jsonData = jsonObject.optJSONObject("data");

            if(jsonData != null){

                weatherCondition.setTemperature(jsonData.optString("temperature"));
                weatherCondition.setCode(jsonData.optString("code"));
                if(USE_JSON_CITY)
                    weatherCondition.setCity(jsonData.optString("city"));
                else
                    weatherCondition.setCity(city.name);

                // DAILY FORECAST
                JSONArray jsonForecastArray = jsonData.optJSONArray("forecast");
                if(jsonForecastArray != null && jsonForecastArray.length() > 0){
                    for (int i = 0; i < jsonForecastArray.length(); i++) {
                        // Array elements that are not objects give null and are skipped without
                        // stopping the loop.
                        JSONObject jsonForecast = jsonForecastArray.optJSONObject(i);
                        if (jsonForecast != null) {
                            // Index 0 is treated as today and fills the headline max, min and rain
                            // fields; it never becomes a next-days item, so three entries yield
                            // two next-days items.
                            if (i == 0) {
                                weatherCondition.setMaxTemperature(jsonForecast.optString("max"));
                                weatherCondition.setMinTemperature(jsonForecast.optString("min"));
                                weatherCondition.setChanceOfRain(jsonForecast.optString("rain"));
                                weatherCondition.setChanceOfRainUnit(jsonForecast.optString("rain_unit"));

                            } else {
                                weatherCondition.addToForecastNextDaysList(
                                        new ForecastNextDaysItem(
                                                jsonForecast.optString("date"),
                                                jsonForecast.optString("code"),
                                                jsonForecast.optString("max"),
                                                jsonForecast.optString("min"),
                                                jsonForecast.optString("rain"),
                                                jsonForecast.optString("rain_unit"),
                                                jsonForecast.optString("uvIndex")

                                        ));
                            }
                        }
                    }
                }

                // HOURLY FORECAST
                JSONArray jsonHourlyArray = jsonData.optJSONArray("hourly");
                if(jsonHourlyArray != null && jsonHourlyArray.length() > 0){

                    for (int i = 0; i < jsonHourlyArray.length(); i++) {
                        JSONObject jsonHourly = jsonHourlyArray.optJSONObject(i);

                        // Each hourly entry, including the first, becomes a ForecastTodayItem in
                        // array order; skipped nulls leave no gap.
                        if (jsonHourly != null){
                            weatherCondition.addToForecastTodayList(
                                    new ForecastTodayItem(
                                            jsonHourly.optString("hour"),
                                            jsonHourly.optString("temperature"),
                                            jsonHourly.optString("wind_speed"),
                                            jsonHourly.optString("wind_degree"),
                                            jsonHourly.optString("rain"),
                                            jsonHourly.optString("rain_unit"),
                                            jsonHourly.optString("code"),
                                            jsonHourly.optString("uvIndex")

                            ));
                        }
                    }
                }
                // OTHER FEATURES
                if(!jsonData.optString("feels_like").isEmpty()) {
                    // optString gives an empty string for an absent key, so each detail tile below
                    // is added only when its field is present, and the order of these checks sets
                    // the order of the tiles.
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.temperature, R.string.feels_like,
                                    R.string.temperature, jsonData.optString("feels_like")));
                }
                if(!jsonData.optString("rain").isEmpty()){
                    // Value and unit are joined with no space, so "40" and "%" give "40%".
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.cloudy_rain, R.string.chance_of_rain_title, R.string.chance_of_rain_short,
                                    jsonData.optString("rain") + jsonData.optString("rain_unit"))
                    );
                }
                if(!jsonData.optString("wind_speed").isEmpty()) {
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.wind, R.string.wind, R.string.wind_mask,
                                    jsonData.optString("wind_speed"))
                    );
                }
                if(!jsonData.optString("humidity").isEmpty()) {
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.humidity, R.string.humidity, R.string.humidity_mask,
                                    jsonData.optString("humidity"))
                    );
                }
                if(!jsonData.optString("visibility").isEmpty()) {
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.visibility, R.string.visibility, R.string.visibility_mask,
                                    jsonData.optString("visibility"))
                    );
                }
                if(!jsonData.optString("pressure").isEmpty()) {
                    weatherCondition.addToForecastOtherItemList(
                            new ForecastOtherItem(R.drawable.pressure, R.string.pressure, R.string.pressure_mask,
                                    jsonData.optString("pressure"))
                    );
                }
            }
            // Runs on the worker thread, so the listener must hand any view updates back to the UI
            // thread itself.
            if(listener != null)
                listener.onWeatherParseCompleted(weatherCondition);

        } catch (JSONException e) {
            // Fields set before the exception are discarded: only the failure callback fires,
            // never the completed one.
            LogUtil.e(e.getMessage());
            if(listener != null)
                listener.onWeatherParseFailed();
        }
            

        // Results travel only through the listener, so onPostExecute receives null.
        return null;
    }
    

}
