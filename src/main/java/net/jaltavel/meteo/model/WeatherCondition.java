/*
 * Mutable aggregate of weather data: current values as strings plus four forecast lists. The lists
 * start as empty ArrayLists, so the add methods work on a fresh instance without setup. Each
 * setter replaces the held list with whatever is passed, including null, after which the matching
 * add method would throw NullPointerException. The has methods treat null and the empty string
 * alike as missing, so callers can check a value before showing it.
 */
package net.jaltavel.meteo.model;

import java.util.ArrayList;
import java.util.List;

public class WeatherCondition {
    /**
     * Every scalar value is a string, kept as given; nothing here parses or checks numbers, and
     * each field starts null.
     */
    private String code, city, temperature, minTemperature, maxTemperature, chanceOfRain, chanceOfRainUnit;
    /**
     * Initialised at declaration so each new instance has four empty, non-null lists.
     */
    private List<ForecastTodayItem> forecastTodayList = new ArrayList<>();
    private List<ForecastNextDaysItem> forecastNextDaysList = new ArrayList<>();
    private List<Forecast> forecastList = new ArrayList<>();
    private List<ForecastOtherItem> forecastOtherItemList = new ArrayList<>();

    /**
     * A value counts as present only when it is non-null and non-empty; a whitespace-only string
     * such as " " still counts as present.
     */
    public boolean hasTemperature () {
        return (temperature != null && !temperature.isEmpty());
    }

    public boolean hasMaxTemperature () {
        return (maxTemperature != null && !maxTemperature.isEmpty());
    }

    public boolean hasMinTemperature () {
        return (minTemperature != null && !minTemperature.isEmpty());
    }

    public boolean hasChanceOfRain () {
        return (chanceOfRain != null && !chanceOfRain.isEmpty());
    }

    /**
     * Appends to whichever list is currently held, so after setForecastTodayList it adds to the
     * caller's own list object.
     */
    public void addToForecastTodayList(ForecastTodayItem forecastTodayItem) {
        forecastTodayList.add(forecastTodayItem);
    }

    public void addToForecastNextDaysList(ForecastNextDaysItem forecastNextDaysItem) {
        forecastNextDaysList.add(forecastNextDaysItem);
    }

    public void addToForecastOtherItemList(ForecastOtherItem forecastOtherItem) {
        forecastOtherItemList.add(forecastOtherItem);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getChanceOfRain() {
        return chanceOfRain;
    }

    public void setChanceOfRain(String chanceOfRain) {
        this.chanceOfRain = chanceOfRain;
    }

    public String getChanceOfRainUnit() {
        return chanceOfRainUnit;
    }

    public void setChanceOfRainUnit(String chanceOfRainUnit) {
        this.chanceOfRainUnit = chanceOfRainUnit;
    }

    /**
     * forecastList has no add method, so it is filled only through the list returned here or
     * replaced by setForecastList. Getters return the held list itself, so a caller's changes to
     * it show here too.
     */
    public List<Forecast> getForecastList() {
        return forecastList;
    }

    public void setForecastList(List<Forecast> forecastList) {
        this.forecastList = forecastList;
    }

    public List<ForecastTodayItem> getForecastTodayList() {
        return forecastTodayList;
    }

    public void setForecastTodayList(List<ForecastTodayItem> forecastTodayList) {
        this.forecastTodayList = forecastTodayList;
    }

    public List<ForecastNextDaysItem> getForecastNextDaysList() {
        return forecastNextDaysList;
    }

    public void setForecastNextDaysList(List<ForecastNextDaysItem> forecastNextDaysList) {
        this.forecastNextDaysList = forecastNextDaysList;
    }

    public List<ForecastOtherItem> getForecastOtherItemList() {
        return forecastOtherItemList;
    }

    public void setForecastOtherItemList(List<ForecastOtherItem> forecastOtherItemList) {
        this.forecastOtherItemList = forecastOtherItemList;
    }
}
