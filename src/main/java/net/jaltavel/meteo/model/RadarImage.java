/*
 * Mutable holder for one radar frame: bitmap, URL, description and position.
 */
package net.jaltavel.meteo.model;

import android.graphics.Bitmap;

public class RadarImage {
    public Bitmap imageBitmap;
    public String imageUrl, imageDescription;
    public int position;
}
