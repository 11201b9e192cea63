/*
 * Fills the hourly strip of the today card, showing for each item a time label, a temperature, a
 * condition image and the chance of rain. The time text is normalised first and then parsed again
 * to choose between the night and day images, so the label and the image choice come from the same
 * string. The parent adapter creates a fresh instance on each bind, passing the condition's hourly
 * list.
 */
package net.jaltavel.meteo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.ForecastTodayItem;
import net.jaltavel.meteo.model.WeatherCode;
import net.jaltavel.meteo.util.WeatherCodeUtil;

public class RecyclerViewTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ForecastTodayItem> forecastTodayItemList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTextView;
        public ImageView forecastImageView;
        public TextView temperatureTextView;
        public TextView rainTextView;
        public ViewHolder(View view) {
            super(view);
            timeTextView = (TextView) view.findViewById(R.id.time_textview);
            forecastImageView = (ImageView) view.findViewById(R.id.forecast_imageview);
            temperatureTextView = (TextView) view.findViewById(R.id.temperature_textview);
            rainTextView = (TextView) view.findViewById(R.id.rain_textview);
        }
    }

    public RecyclerViewTodayAdapter(Context context, List<ForecastTodayItem> forecastTodayItemList) {
        this.context = context;
        this.forecastTodayItemList = forecastTodayItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_today_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list, an out-of-range position or a null item leaves the cell untouched.
        if (forecastTodayItemList != null && position < forecastTodayItemList.size()) {
            ForecastTodayItem forecastTodayItem = forecastTodayItemList.get(position);
            if (forecastTodayItem != null) {

                // Time
                String hour = forecastTodayItem.getHour();
                // Only the exact text "0:0" is rewritten to "00:00". Other times are shown as
                // given, so "9:0" stays "9:0".
                if (hour.equals("0:0")) {
                    hour = "00:00";
                }
                ((ViewHolder) holder).timeTextView.setText(hour);

                // Temperature
                ((ViewHolder) holder).temperatureTextView.setText(context.getString(R.string.temperature, forecastTodayItem.getTemperature()));

                // Forecast image
                WeatherCode weatherCode = WeatherCodeUtil.weatherCodeForCode(context, forecastTodayItem.getCode());
                // A null lookup shows the sunny image whatever the hour.
                if (weatherCode == null) {
                    ((ViewHolder) holder).forecastImageView.setImageResource(R.drawable.forecast_modern_sunny);
                } else {
                    // Night drawable for hours after 20 or before 6, day drawable otherwise
                    boolean useNightDrawable = false;
                    // The hour is the text before the colon. A time that does not split into
                    // exactly two parts, or whose first part is not an integer, falls through to
                    // the day image.
                    String[] parts = hour.split(":");
                    if ( parts.length == 2 ) {
                        try {
                            int hourValue = Integer.valueOf(parts[0]);
                            // Night covers hours 21 to 23 and 0 to 5. So "23:00" and "00:00" (the
                            // latter from the "0:0" case above) give night, while "20:00" and
                            // "6:00" give day.
                            if (hourValue > 20 || hourValue < 6) {
                                ((ViewHolder) holder).forecastImageView.setImageResource(weatherCode.nightImageDrawable);
                                useNightDrawable = true;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    // Reached for daytime hours and for every time that could not be parsed, so an
                    // image is always set on this path.
                    if ( !useNightDrawable ) {
                        ((ViewHolder) holder).forecastImageView.setImageResource(weatherCode.dayImageDrawable);
                    }
                }

                // Rain
                ((ViewHolder) holder).rainTextView.setText(context.getString(R.string.chance_of_rain_short, forecastTodayItem.getRain() + forecastTodayItem.getRainUnit()));
            }
        }
    }

    /**
     * Returns zero when the list is null.
     */
    @Override
    public int getItemCount() {
        return forecastTodayItemList != null ? forecastTodayItemList.size() : 0;
    }
}
