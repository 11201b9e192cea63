/*
 * Downloads the body of a URL as one string with a plain GET on HttpURLConnection.
 */
package net.jaltavel.meteo.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {

    /**
     * Lines are joined without their line breaks, so "a\nb" returns "ab". Nothing is thrown to the
     * caller. A bad URL, a failed connection or an HTTP error status, which makes getInputStream
     * throw, returns an empty string. A read error mid-stream returns what was read up to that
     * point.
     */
    public static String fetchFromURL(String strURL) {
        StringBuilder result = new StringBuilder();
        URL url;
        try {
            url = new URL(strURL);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                } catch (IOException e) {
                    LogUtil.e("IOException: " + e.getMessage());
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        LogUtil.e("IOException: " + e.getMessage());
                    }
                }
            } finally {
                // Runs whether the reading finished or getInputStream threw.
                urlConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            LogUtil.e("MalformedURLException: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.e("IOException: " + e.getMessage());
        }
        return result.toString();
    }
}
