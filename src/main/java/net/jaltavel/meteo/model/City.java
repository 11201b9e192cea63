/*
 * A city's name, weather JSON filename and coordinates, ordered by name.
 */
package net.jaltavel.meteo.model;

import android.support.annotation.NonNull;

public class City implements Comparable<City> {
    public String name, jsonFilename;
    public double latitude, longitude;

    public City(String name, String jsonFilename, double latitude, double longitude) {
        this.name = name;
        this.jsonFilename = jsonFilename;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Compares names by UTF-16 code units, not by locale, so "Santos" sorts before "São Paulo"
     * because 'n' is lower than 'ã'.
     */
    @Override
    public int compareTo(@NonNull City compareCity) {
        return this.name.compareTo(compareCity.name);
    }
}
