/*
 * Background task that turns radar index JSON into a list of RadarImage entries. The list is
 * delivered only when the status field equals the OK constant, ignoring case, and the image array
 * has at least one element. A parse error or any other status calls onJSONParseFailed. A missing
 * or empty array with an OK status calls neither callback.
 */
package net.jaltavel.meteo.util;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.listener.JSONParseCompletedListener;
import net.jaltavel.meteo.model.RadarImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser extends AsyncTask<String, Void, Void> {
    private JSONParseCompletedListener listener;

    public JSONParser(JSONParseCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... jsons) {
        String json = jsons[0];

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing key, never null, so a missing status
            // counts as a failure.
            String status = jsonObject.optString(Constants.RADAR_JSON_STATUS);

            if (status != null && status.equalsIgnoreCase(Constants.RADAR_JSON_STATUS_OK)) {
                JSONArray jsonArray = jsonObject.optJSONArray(Constants.RADAR_JSON_IMAGE_ARRAY);
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<RadarImage> list = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        RadarImage radarImage = new RadarImage();

                        // An element that is not an object still adds a RadarImage with default
                        // fields, so the list index stays equal to the array index.
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            // Missing keys yield empty strings, so the null checks below always
                            // pass. An empty or non-numeric index makes parseInt throw and the
                            // position keeps its default; a missing name leaves imageUrl empty.
                            String strPosition = object.optString(Constants.RADAR_JSON_IMAGE_INDEX);
                            String strDescription = object.optString(Constants.RADAR_JSON_IMAGE_TIME);
                            String strImageName = object.optString(Constants.RADAR_JSON_IMAGE_IMAGENAME);

                            if (strPosition != null) {
                                try {
                                    radarImage.position = Integer.parseInt(strPosition);
                                } catch (NumberFormatException e) {
                                }
                            }

                            if (strDescription != null) {
                                radarImage.imageDescription = strDescription;
                            }

                            if (strImageName != null) {
                                radarImage.imageUrl = strImageName;
                            }
                        }

                        // i always equals the list size here, so this appends.
                        list.add(i, radarImage);
                    }

                    if (listener != null) {
                        listener.onJSONParseCompleted(list);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onJSONParseFailed();
                }
            }
        } catch (JSONException e) {
            // cannot parse the JSON
            if (listener != null) {
                listener.onJSONParseFailed();
            }
        }

        return null;
    }
}
