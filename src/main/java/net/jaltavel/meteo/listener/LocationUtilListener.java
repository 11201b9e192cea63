/*
 * Callback that receives a City when the last known location updates.
 */
package net.jaltavel.meteo.listener;

import net.jaltavel.meteo.model.City;

public interface LocationUtilListener {
    void onLastKnownLocationUpdated(City city);
}
