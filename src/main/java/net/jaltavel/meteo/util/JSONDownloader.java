/*
 * Background task that fetches the radar index JSON once and hands the text to its listener from
 * the worker thread.
 */
package net.jaltavel.meteo.util;

import android.os.AsyncTask;

import net.jaltavel.meteo.listener.JSONDownloadCompletedListener;

public class JSONDownloader extends AsyncTask<Void, Void, Void> {
    private JSONDownloadCompletedListener listener;

    public JSONDownloader(JSONDownloadCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        LogUtil.i("JSONDownloader.execute");
        // HttpUtil reports no errors, so a failed fetch still reaches the listener, as an empty or
        // partial string.
        String json = HttpUtil.fetchFromURL(Config.BASE_URL + Constants.RADAR_JSON);
        if (listener != null) {
            listener.onJSONDownloadCompleted(json);
        }
        return null;
    }
}
