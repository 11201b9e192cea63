/*
 * Callback that receives the downloaded JSON text as a plain string.
 */
package net.jaltavel.meteo.listener;

public interface JSONDownloadCompletedListener {
    void onJSONDownloadCompleted(String json);
}
