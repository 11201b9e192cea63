/*
 * Callback contract reporting either a ready list of radar images or a failure.
 */
package net.jaltavel.meteo.listener;

import java.util.List;

import net.jaltavel.meteo.model.RadarImage;

public interface DataHandlerListener {
    void onRadarImageReady(List<RadarImage> radarImages);
    void onRadarImageFailed();
}
