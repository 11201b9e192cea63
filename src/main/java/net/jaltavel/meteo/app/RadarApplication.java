/*
 * Holds one DataHandler per application process and forwards every radar, weather, location and
 * listener call to it, so fragments reach shared data through the Application object instead of
 * owning a handler themselves. The handler is built lazily on first use, so any forwarding method
 * may safely be the first call made. init sets up crash reporting, ads and the log tag; it is a
 * plain method, not a lifecycle callback, so it runs only when some caller invokes it.
 */
package net.jaltavel.meteo.app;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import net.jaltavel.meteo.listener.DataHandlerListener;
import net.jaltavel.meteo.listener.WeatherListener;
import net.jaltavel.meteo.model.RadarImage;
import net.jaltavel.meteo.model.WeatherCondition;
import net.jaltavel.meteo.util.Constants;
import net.jaltavel.meteo.util.DataHandler;
import net.jaltavel.meteo.util.LogUtil;

/**
 * RadarApplication
 */
public class RadarApplication extends Application {

    private DataHandler dataHandler;

    public void init() {

        // Init Fabric
        Fabric.with(this, new Crashlytics());
        // Init AdMob
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // Init Log
        LogUtil.setLogTag(Constants.LOG_TAG);
    }

    /**
     * Creates the handler on the first call and returns that same instance afterwards; passing the
     * application context keeps the shared handler from holding a reference to any single
     * activity.
     */
    private DataHandler dataHandlerInstance() {

        if (dataHandler == null) {
            dataHandler = new DataHandler(getApplicationContext(), null);
        }
        return dataHandler;
    }

    public void setDataHandlerListener(DataHandlerListener dataHandlerListener) {
        dataHandlerInstance().setDataHandlerListener(dataHandlerListener);
    }

    public void resumeDataHandler() {
        LogUtil.i("RadarApplication.resumeDataHandler");
        dataHandlerInstance().start();
    }

    public void stopDataHandler() {
        LogUtil.i("RadarApplication.stopDataHandler");
        dataHandlerInstance().stop();
    }

    public void fetchRadar() {
        LogUtil.i("RadarApplication.fetchRadar");
        dataHandlerInstance().fetchRadar();
    }

    public void fetchWeather() {
        // Shorthand for a first attempt, with retry set to false.
        fetchWeather(false);
    }

    public void fetchWeather(boolean retry) {
        LogUtil.i("RadarApplication.fetchWeather");
        dataHandlerInstance().fetchWeather(retry);
    }

    public void setWeatherListener(WeatherListener weatherListener) {
        dataHandlerInstance().setWeatherListener(weatherListener);
    }

    public void changeWeatherLocation(String cityName) {
        dataHandlerInstance().changeWeatherLocation(cityName);
    }

    public WeatherCondition getLastKnownWeatherCondition() {

        return dataHandlerInstance().getLastKnownWeatherCondition();
    }

    public List<RadarImage> getRadarImageList() {

        return dataHandlerInstance().getRadarImageList();
    }

    public void updateLocation() {
        // Location updates go through the handler's Google API client connection rather than a
        // separate location call.
        dataHandlerInstance().connectGoogleApiClient();
    }
}
