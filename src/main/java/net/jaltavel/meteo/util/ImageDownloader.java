/*
 * Background task that downloads one radar image into the RadarImage it is given and hands that
 * same object back to the listener.
 */
package net.jaltavel.meteo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.jaltavel.meteo.listener.ImageDownloadCompletedListener;
import net.jaltavel.meteo.model.RadarImage;

public class ImageDownloader extends AsyncTask<RadarImage, Void, Void> {
    private ImageDownloadCompletedListener listener;

    public ImageDownloader(ImageDownloadCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(RadarImage... radarImages) {
        // Only the first argument is used, so each task fetches exactly one image.
        RadarImage radarImage = radarImages[0];

        try {
            // The stored imageUrl is appended to the radar images path as given.
            String imageURL = Config.BASE_URL + Constants.RADAR_IMAGES_URL + radarImage.imageUrl;
            LogUtil.i(imageURL);
            radarImage.imageBitmap = fetchImageFromURL(imageURL);

            // update and notify
            if (listener != null) {
                listener.onImageDownloadCompleted(radarImage);
            }
        } catch (IOException e) {
            LogUtil.e("IOEXception " + e.getMessage());
        }

        return null;
    }

    private Bitmap fetchImageFromURL(String strURL) throws IOException {
        Bitmap bm = null;
        InputStream is = null;
        URL url = new URL(strURL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.connect();

            // Any status other than 200 leaves the stream null, so nothing is decoded and null is
            // returned.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
            }

            if (is != null) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // A sample size of 1 decodes the image at full resolution.
                bmOptions.inSampleSize = 1;
                bm = BitmapFactory.decodeStream(is, null, bmOptions);
            }
        } catch (Exception e) {
            LogUtil.e("Exception: " + e.getMessage());
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bm;
    }
}
