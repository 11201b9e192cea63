/*
 * Callback receiving one radar image once its download has completed.
 */
package net.jaltavel.meteo.listener;

import net.jaltavel.meteo.model.RadarImage;

public interface ImageDownloadCompletedListener {
    void onImageDownloadCompleted(RadarImage radarImage);
}
