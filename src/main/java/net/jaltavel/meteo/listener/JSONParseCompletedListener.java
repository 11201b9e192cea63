/*
 * Callback reporting a parsed list of radar images, or that parsing failed.
 */
package net.jaltavel.meteo.listener;

import java.util.List;

import net.jaltavel.meteo.model.RadarImage;

public interface JSONParseCompletedListener {
    void onJSONParseCompleted(List<RadarImage> radarImageList);
    void onJSONParseFailed();
}
