/*
 * Chooses the city to show weather for, from the device's last fused location, from a city name,
 * or from a default, and reports each choice to a listener. updateLastKnownLocation scans
 * CityLocations.cityList for the city with the smallest great-circle distance. It falls back to
 * CityLocations.defaultCity while no city has been chosen. The instance keeps the last location
 * and the current and previous nearest city between calls, and these decide whether the listener
 * is called.
 */
package net.jaltavel.meteo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import net.jaltavel.meteo.listener.LocationUtilListener;
import net.jaltavel.meteo.model.City;

public class LocationUtil {

    private Location lastKnownLocation;
    private City previousNearestCity;
    private City nearestCity;
    private LocationUtilListener listener;

    LocationUtil(LocationUtilListener listener){
        this.listener = listener;
    }

    void updateLastKnownLocation(GoogleApiClient googleApiClient){
        updateLastKnownLocation(googleApiClient, false);
    }

    void updateLastKnownLocation(GoogleApiClient googleApiClient, boolean isRefreshing){

        // If location permission is missing, the call throws and lastKnownLocation keeps its value
        // from an earlier call, which may still be null.
        try {
            lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (SecurityException e){
            // location permission not granted, keep the previous location
        }

        if ( lastKnownLocation != null ){

            // This is taken before the scan so the check below can tell whether the chosen city
            // changed. When no location is available it is not refreshed and keeps its earlier
            // value.
            previousNearestCity = nearestCity;
            double nearestCityDistanceToCurrentLocation = -1;

            for ( City city : CityLocations.cityList ){

                double distanceToCurrentLocation = haversineDistance(city, lastKnownLocation);
                // Real distances are never negative, so the -1 sentinel makes the first city win
                // the first iteration and the result of an earlier call is replaced. The strict <
                // keeps the earlier city on ties.
                if ( nearestCity == null || nearestCityDistanceToCurrentLocation == -1 || distanceToCurrentLocation < nearestCityDistanceToCurrentLocation ){

                    nearestCity = city;
                    nearestCityDistanceToCurrentLocation = distanceToCurrentLocation;
                }
            }
        }

        if ( nearestCity == null ){

            nearestCity = CityLocations.defaultCity;
        }

        // This compares references, not names. The listener fires when a different City object is
        // chosen or when isRefreshing forces it.
        if ( (previousNearestCity != nearestCity || isRefreshing) && listener != null ){

            listener.onLastKnownLocationUpdated(nearestCity);
        }
    }

    public void setDefaultLocation(){

        nearestCity = CityLocations.defaultCity;

        if ( listener != null ){

            listener.onLastKnownLocationUpdated(nearestCity);
        }
    }

    /**
     * The first case-insensitive match on name wins. A null or unknown name falls through to the
     * default city, which also notifies the listener.
     */
    public void setLocation(String location){

        for ( City city : CityLocations.cityList ){

            if ( city.name.equalsIgnoreCase(location)){

                nearestCity = city;

                if ( listener != null ){

                    listener.onLastKnownLocationUpdated(nearestCity);
                }

                return;
            }
        }

        setDefaultLocation();
    }

    /**
     * This works in raw degrees and gives no unit of length. It weights a degree of longitude the
     * same as a degree of latitude at any latitude.
     */
    private double euclideanDistance(City city, Location lastKnownLocation){

        double dLat = Math.pow((city.latitude - lastKnownLocation.getLatitude()), 2);
        double dLon = Math.pow((city.longitude - lastKnownLocation.getLongitude()), 2);

        double distanceToCurrentLocation = Math.sqrt(dLat + dLon);

        return distanceToCurrentLocation;
    }

    /**
     * The result is in kilometres and does not depend on the order of the two points. For points
     * one degree of latitude apart on one meridian, a ≈ 7.62e-5, c ≈ 0.017453 rad and d ≈ 111.2
     * km.
     */
    private double haversineDistance(City city, Location currentLocation){

        double R = 6371; // km
        double dLat = rad(city.latitude - currentLocation.getLatitude());
        double dLon = rad(city.longitude - currentLocation.getLongitude());
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(rad(currentLocation.getLatitude())) * Math.cos(rad(city.latitude)) *
                        Math.sin(dLon/2) * Math.sin(dLon/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double d = R * c;

        return d;
    }

    private double rad(double x) {
        return x * Math.PI / 180;
    }

    public double calculateDistance(double StartP_lat,
                                           double StartP_lng,
                                           double EndP_lat,
                                           double EndP_lng) {

        // Dividing this circumference by 2π gives a radius of about 6,371,007 m, so the result is
        // in metres. One degree of arc gives about 111,195 m.
        double EARTH_CIRC_METERS = 40030218;

        double lat1 = Math.toRadians(StartP_lat);
        double lng1 = Math.toRadians(StartP_lng);
        double lat2 = Math.toRadians(EndP_lat);
        double lng2 = Math.toRadians(EndP_lng);

        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) *
                Math.cos(lng1 - lng2)) * EARTH_CIRC_METERS / (2 * Math.PI);

        return d;
    }

    public static String getPreferencesLocation(Context context){

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // When nothing has been stored, this returns Constants.SHARED_PREFERENCES_CURRENT_LOCATION
        // instead.
        return preferences.getString(Constants.SHARED_PREFERENCES_LOCATION, Constants.SHARED_PREFERENCES_CURRENT_LOCATION);
    }

    public static void setPreferencesLocation(Context context, String location){

        SharedPreferences preferences =
                context.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(Constants.SHARED_PREFERENCES_LOCATION, location).apply();
    }
}
