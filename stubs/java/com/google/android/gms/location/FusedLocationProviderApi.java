/*
 * Stand-in for Play services' fused location provider: the last known location comes from
 * Android's LocationManager, as the newest fix of its providers.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    /**
     * Returns null when no provider has a fix. Throws SecurityException when the app holds neither
     * location permission.
     */
    public Location getLastLocation(GoogleApiClient client) {
        Context context = client.getContext();
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("no location permission");
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
