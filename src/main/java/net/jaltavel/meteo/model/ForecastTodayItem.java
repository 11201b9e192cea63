package net.jaltavel.meteo.model;

/**
 * One hour of today's forecast. Values are set only in the constructor and exposed through
 * getters. Rain and its unit are kept as separate strings.
 */
public class ForecastTodayItem {
    private String hour, temperature, windSpeed, windDegree, rain, rainUnit, code, uvIndex;

    public ForecastTodayItem(String hour, String temperature, String windSpeed, String windDegree, String rain, String rainUnit, String code, String uvIndex) {
        this.hour = hour;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
        this.windDegree = windDegree;
        this.rain = rain;
        this.rainUnit = rainUnit;
        this.code = code;
        this.uvIndex = uvIndex;
    }

    public String getHour() {
        return hour;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getRain() {
        return rain;
    }

    public String getRainUnit() {
        return rainUnit;
    }

    public String getCode() {
        return code;
    }
}
