/*
 * Keeps two self-repeating jobs on the thread that builds this object. The radar job runs
 * JSONDownloader, then JSONParser if the JSON changed, then one ImageDownloader per entry. Each
 * image is written by position into radarImageList, and the whole list goes to the
 * DataHandlerListener. The weather job gets a location either from the location client or from a
 * stored location code through LocationUtil, then runs WeatherDownloader and WeatherParser and
 * keeps the result for the WeatherListener. start() begins both cycles and stop() cancels their
 * pending runs.
 */
package net.jaltavel.meteo.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.listener.DataHandlerListener;
import net.jaltavel.meteo.listener.ImageDownloadCompletedListener;
import net.jaltavel.meteo.listener.JSONDownloadCompletedListener;
import net.jaltavel.meteo.listener.JSONParseCompletedListener;
import net.jaltavel.meteo.listener.LocationUtilListener;
import net.jaltavel.meteo.listener.WeatherDownloadCompletedListener;
import net.jaltavel.meteo.listener.WeatherListener;
import net.jaltavel.meteo.listener.WeatherParseCompletedListener;
import net.jaltavel.meteo.model.City;
import net.jaltavel.meteo.model.RadarImage;
import net.jaltavel.meteo.model.WeatherCondition;

public class DataHandler implements JSONDownloadCompletedListener, JSONParseCompletedListener,
        ImageDownloadCompletedListener, WeatherDownloadCompletedListener, WeatherParseCompletedListener,
        LocationUtilListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Both handlers are built in field initializers, so they post to the looper of the thread that
     * constructs this object and the two runnables run there. The radar callbacks below, by
     * contrast, are called from the tasks' doInBackground.
     */
    private Handler radarImageDownloaderHandler = new Handler();
    private Handler weatherLocationHandler = new Handler();
    private Context context;
    private DataHandlerListener dataHandlerListener;
    /**
     * Last radar JSON handed to the parser; a download whose text equals it is ignored.
     */
    private String radarJson;
    private WeatherCondition lastKnownWeatherCondition;
    /**
     * Replaced, not cleared, on each new radar JSON; getRadarImageList returns this live
     * reference.
     */
    private List<RadarImage> radarImageList = new ArrayList<>();
    /**
     * Each run starts one JSON download and reschedules itself, so a download happens every
     * RADAR_RELOAD_MILLIS until stop() removes the pending run.
     */
    private Runnable radarImageDownloaderRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i("DataHandler.radarImageDownloaderRunnable.run");
            new JSONDownloader(DataHandler.this).execute();

            // run again and again
            radarImageDownloaderHandler.removeCallbacks(radarImageDownloaderRunnable);
            // Removing first keeps at most one pending run, even if start() posted one meanwhile.
            radarImageDownloaderHandler.postDelayed(radarImageDownloaderRunnable, Constants.RADAR_RELOAD_MILLIS);
        }
    };
    /**
     * Each run reads the location source from preferences afresh and reschedules itself every
     * LOCATION_RELOAD_MILLIS. The stored value is either the current-location marker, which goes
     * through the location client, or a location code passed to LocationUtil.setLocation.
     */
    private Runnable weatherLocationRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i("DataHandler.weatherLocationRunnable.run");
            String location = LocationUtil.getPreferencesLocation(context);
            if (location.equals(Constants.SHARED_PREFERENCES_CURRENT_LOCATION)) {
                connectGoogleApiClient();
            } else {
                usePreferencesLocation(location);
            }

            // run again and again
            weatherLocationHandler.removeCallbacks(weatherLocationRunnable);
            weatherLocationHandler.postDelayed(weatherLocationRunnable, Constants.LOCATION_RELOAD_MILLIS);
        }
    };
    private WeatherListener weatherListener;
    private LocationUtil locationUtil;
    /**
     * Set by fetchWeather(boolean) and kept for every later run until the next call; only the
     * already-connected path in connectGoogleApiClient passes it on.
     */
    private boolean isRefreshing;
    private GoogleApiClient googleApiClient;

    public DataHandler(Context context, DataHandlerListener dataHandlerListener) {
        this.context = context;
        this.dataHandlerListener = dataHandlerListener;
    }

    /**
     * Posts both runs at once; calling it again does not double them because each start method
     * removes the pending run first.
     */
    public void start() {
        LogUtil.i("DataHandler.start");
        startRadarImageDownloader();
        startWeatherLocation();
    }

    /**
     * Cancels only runs not yet started. Downloads and parses already under way still call back.
     * The location client is disconnected; the weather run after start() connects it again.
     */
    public void stop() {
        LogUtil.i("DataHandler.stop");
        radarImageDownloaderHandler.removeCallbacks(radarImageDownloaderRunnable);
        weatherLocationHandler.removeCallbacks(weatherLocationRunnable);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Restarts the radar cycle now, so the next automatic reload comes RADAR_RELOAD_MILLIS after
     * this run rather than on the old schedule.
     */
    public void fetchRadar() {
        LogUtil.i("DataHandler.fetchRadar");
        startRadarImageDownloader();
    }

    public void fetchWeather() {
        fetchWeather(false);
    }

    /**
     * fetchWeather() passes false. The flag is stored before posting so the weather run about to
     * start reads it.
     */
    public void fetchWeather(boolean isRefreshing) {
        LogUtil.i("DataHandler.fetchWeather [" + isRefreshing + "]");
        this.isRefreshing = isRefreshing;
        startWeatherLocation();
    }

    public void setDataHandlerListener(DataHandlerListener dataHandlerListener) {
        this.dataHandlerListener = dataHandlerListener;
    }

    public void setWeatherListener(WeatherListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    public WeatherCondition getLastKnownWeatherCondition() {
        return lastKnownWeatherCondition;
    }

    /**
     * Callers get the live list, which onJSONDownloadCompleted swaps for a new one and
     * onImageDownloadCompleted fills in place.
     */
    public List<RadarImage> getRadarImageList() {
        return radarImageList;
    }

    /**
     * Created lazily on first use and reused afterwards, with this object passed in.
     */
    public LocationUtil getLocationUtilInstance() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(this);
        }

        return locationUtil;
    }

    // RADAR IMAGE

    private void startRadarImageDownloader() {
        LogUtil.i("DataHandler.startRadarImageDownloader");
        // Removing before posting keeps a single pending run, whether this is the first start or a
        // manual fetch made during a wait.
        radarImageDownloaderHandler.removeCallbacks(radarImageDownloaderRunnable);
        radarImageDownloaderHandler.post(radarImageDownloaderRunnable);
    }

    /**
     * Runs on the JSONDownloader's worker thread. A failed download still arrives here as the
     * empty or partial text from HttpUtil; if that differs from the last JSON, the list is reset
     * to placeholders and the parser's JSONException ends in onJSONParseFailed.
     */
    @Override
    public void onJSONDownloadCompleted(String json) {
        LogUtil.i("DataHandler.onJSONDownloadCompleted");
        // Example: two reloads returning identical JSON leave the second without effect, so the
        // images are not downloaded again. radarJson is updated before parsing, so a JSON that
        // fails to parse is not retried until its text changes.
        if (this.radarJson == null || !this.radarJson.equals(json)) {
            this.radarJson = json;
            // A new list, so the one the slideshow reads on the main thread is never changed in
            // size here; it is handed on with the first new image.
            List<RadarImage> radarImageList = new ArrayList<>();

            // placeholders so downloaded images can be set by position
            for (int i = 0; i < Constants.RADAR_IMAGES_NUMBER; i++) {
                radarImageList.add(new RadarImage());
            }
            this.radarImageList = radarImageList;
            new JSONParser(this).execute(json);
        }
    }

    /**
     * Starts one ImageDownloader per parsed entry; each result lands by its own position rather
     * than by the order it arrives in.
     */
    @Override
    public void onJSONParseCompleted(List<RadarImage> radarImageList) {
        LogUtil.i("DataHandler.onJSONParseCompleted");
        if(radarImageList != null && radarImageList.size() > 0) {
            for(RadarImage radarImage : radarImageList) {
                new ImageDownloader(this).execute(radarImage);
            }
        }
    }

    @Override
    public void onJSONParseFailed() {
        // Failure is reported only while no image of the list has been downloaded; the list
        // itself always holds the seven placeholders.
        boolean hasImage = false;
        // Scans the current list; any placeholder that already holds a bitmap suppresses the
        // failure report.
        for (RadarImage radarImage : radarImageList) {
            hasImage |= radarImage.imageBitmap != null;
        }
        if (!hasImage) {
            // no images downloaded, report failure
            if(dataHandlerListener != null) {
                dataHandlerListener.onRadarImageFailed();
            }
        }
    }

    /**
     * Writes into whichever list is current when the download returns. Positions must lie in
     * 0..size-1: with a list of size n, position n or a negative one is dropped and the listener
     * is not called. Otherwise the listener gets the whole list once per finished image.
     */
    @Override
    public void onImageDownloadCompleted(RadarImage radarImage) {
        if(radarImage.position >= 0 && radarImage.position < radarImageList.size()) {
            radarImageList.set(radarImage.position, radarImage);

            if(dataHandlerListener != null) {
                dataHandlerListener.onRadarImageReady(radarImageList);
            }
        }
    }

    // WEATHER CONDITIONS
    private void startWeatherLocation() {
        LogUtil.i("DataHandler.startWeatherLocation");
        // Same single-pending-run rule as the radar cycle.
        weatherLocationHandler.removeCallbacks(weatherLocationRunnable);
        weatherLocationHandler.post(weatherLocationRunnable);
    }

    /**
     * The argument is only logged; the rerun reads the location from preferences, so a new
     * location takes effect only once it is stored there.
     */
    public void changeWeatherLocation(String location) {
        LogUtil.i("DataHandler.changeWeatherLocation: " + location);
        startWeatherLocation();
    }

    /**
     * Starts the weather download for the resolved city; the result comes back through
     * onWeatherDownloadCompleted.
     */
    @Override
    public void onLastKnownLocationUpdated(City currentLocation) {
        LogUtil.i("DataHandler.onLastKnownLocationUpdated");
        new WeatherDownloader(currentLocation, this).execute();
    }

    /**
     * Builds the client once and reuses it. If it is not connected, connect() returns at once and
     * the location is read later in onConnected; if it is already connected, the location is read
     * now with the refresh flag.
     */
    public void connectGoogleApiClient() {
        LogUtil.i("DataHandler.connectGoogleApiClient");

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        } else {
            getLocationUtilInstance().updateLastKnownLocation(googleApiClient, isRefreshing);
        }
    }

    /**
     * Reads the location without the isRefreshing flag, unlike the connected path in
     * connectGoogleApiClient.
     */
    @Override
    public void onConnected(Bundle bundle) {
        LogUtil.i("DataHandler.GoogleApiClient.ConnectionCallbacks.onConnected");
        getLocationUtilInstance().updateLastKnownLocation(googleApiClient);
    }

    /**
     * Both suspension and failure fall back to setDefaultLocation instead of a device location.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        LogUtil.i("DataHandler.GoogleApiClient.ConnectionCallbacks.onConnectionSuspended: " + cause);
        getLocationUtilInstance().setDefaultLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.i("DataHandler.GoogleApiClient.ConnectionCallbacks.onConnectionFailed: " + connectionResult.getErrorMessage());
        getLocationUtilInstance().setDefaultLocation();
    }

    private void usePreferencesLocation(String locationCode) {
        LogUtil.i("DataHandler.usePreferencesLocation: " + locationCode);
        this.getLocationUtilInstance().setLocation(locationCode);
    }

    /**
     * Passes the downloaded JSON straight to WeatherParser with the same city.
     */
    @Override
    public void onWeatherDownloadCompleted(City city, String json) {
        LogUtil.i("onWeatherDownloadCompleted");
        new WeatherParser(city, this).execute(json);

    }

    /**
     * Replaces the stored condition before notifying, so a listener that reads
     * getLastKnownWeatherCondition sees the new value.
     */
    @Override
    public void onWeatherParseCompleted(WeatherCondition weatherCondition) {
        LogUtil.i("onWeatherParseCompleted");
        this.lastKnownWeatherCondition = weatherCondition;

        if (weatherListener != null) {
            weatherListener.onWeatherCompleted();
        }
    }

    /**
     * On failure the previous condition stays stored and no listener is told.
     */
    @Override
    public void onWeatherParseFailed() {
    }
}
