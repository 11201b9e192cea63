/*
 * Feeds WeatherParser hand-written forecast JSON for a fixed city, calling doInBackground
 * directly, and records its one callback in parsed or failed.
 */
package net.jaltavel.meteo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.listener.WeatherParseCompletedListener;
import net.jaltavel.meteo.model.City;
import net.jaltavel.meteo.model.ForecastOtherItem;
import net.jaltavel.meteo.model.WeatherCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest implements WeatherParseCompletedListener {

    private WeatherCondition parsed;
    private boolean failed;

    @Override
    public void onWeatherParseCompleted(WeatherCondition weatherCondition) {
        parsed = weatherCondition;
    }

    @Override
    public void onWeatherParseFailed() {
        failed = true;
    }

    private void parse(String json) {
        // Every parse uses this City, and its name, not the JSON's city field, is what the result
        // reports.
        new WeatherParser(new City("Recife", "weather.3.json", 0, 0), this).doInBackground(json);
    }

    @Test
    public void firstForecastIsTodayAndTheRestNextDays() {
        parse("{\"data\":{\"city\":\"Other\",\"forecast\":[{\"max\":\"31\",\"min\":\"21\",\"rain\":\"40\",\"rain_unit\":\"%\"},"
                + "{\"date\":\"2026-12-18\",\"max\":\"30\"},{\"date\":\"2026-12-19\",\"max\":\"29\"}]}}");
        // The JSON says "Other" yet getCity gives "Recife", so the name comes from the City passed
        // in.
        assertEquals("Recife", parsed.getCity());
        assertEquals("31", parsed.getMaxTemperature());
        assertEquals("21", parsed.getMinTemperature());
        assertEquals("40", parsed.getChanceOfRain());
        // Three forecast entries give two next days: the undated first entry fills today's max,
        // min and rain, and the rest follow in order.
        assertEquals(2, parsed.getForecastNextDaysList().size());
        assertEquals("2026-12-18", parsed.getForecastNextDaysList().get(0).getDate());
        assertEquals("29", parsed.getForecastNextDaysList().get(1).getMaxTemperature());
    }

    @Test
    public void otherRowsOnlyForPresentFields() {
        parse("{\"data\":{\"rain\":\"30\",\"rain_unit\":\"%\",\"pressure\":\"1012\"}}");
        List<ForecastOtherItem> rows = parsed.getForecastOtherItemList();
        // Only rain and pressure are present, so there are exactly two rows, in that order. The
        // rain row joins value and unit: "30" + "%" = "30%".
        assertEquals(2, rows.size());
        assertEquals(R.string.chance_of_rain_title, rows.get(0).getTitleResource());
        assertEquals("30%", rows.get(0).getValue());
        assertEquals(R.string.pressure, rows.get(1).getTitleResource());
    }

    @Test
    public void malformedJsonReportsFailure() {
        // Truncated JSON must reach onWeatherParseFailed instead of an exception escaping
        // doInBackground.
        parse("{\"data\":");
        assertTrue(failed);
    }
}
