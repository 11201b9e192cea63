/*
 * Immutable holder of one forecast row for the coming days. Every value, including temperatures
 * and rain, is kept as a string, set once in the constructor and only read afterwards.
 */
package net.jaltavel.meteo.model;

public class ForecastNextDaysItem {
    private String date, code, maxTemperature, minTemperature, rain, rainUnit, uvIndex;

    /**
     * Argument order matters: all seven are Strings, so swapping maxTemperature and minTemperature
     * compiles without any error.
     */
    public ForecastNextDaysItem(String date, String code, String maxTemperature, String minTemperature, String rain, String rainUnit, String uvIndex) {
        this.date = date;
        this.code = code;
        this.maxTemperature = maxTemperature;
        this.minTemperature = minTemperature;
        this.rain = rain;
        this.rainUnit = rainUnit;
        this.uvIndex = uvIndex;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getRain() {
        return rain;
    }

    public String getRainUnit() {
        return rainUnit;
    }

    public String getUvIndex() {
        return uvIndex;
    }
}
