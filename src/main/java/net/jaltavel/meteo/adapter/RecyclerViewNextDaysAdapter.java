/*
 * Fills a horizontal strip with one cell per upcoming day, showing a short weekday name, a
 * condition image, the max and min temperatures and the chance of rain. The parent adapter creates
 * it on each bind of the next-days card, passing the condition's list. The list is only read here,
 * and every cell uses the same layout.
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
import net.jaltavel.meteo.model.ForecastNextDaysItem;
import net.jaltavel.meteo.model.WeatherCode;
import net.jaltavel.meteo.util.DateUtil;
import net.jaltavel.meteo.util.WeatherCodeUtil;

public class RecyclerViewNextDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ForecastNextDaysItem> forecastNextDaysItemList;

    /**
     * Fields are public and are looked up once from the cell layout when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dayTextView;
        public ImageView forecastImageView;
        public TextView maxTemperatureTextView;
        public TextView minTemperatureTextView;
        public TextView rainTextView;
        public ViewHolder(View view) {
            super(view);
            dayTextView = (TextView) view.findViewById(R.id.day_textview);
            forecastImageView = (ImageView) view.findViewById(R.id.forecast_imageview);
            maxTemperatureTextView = (TextView) view.findViewById(R.id.max_temperature_textview);
            minTemperatureTextView = (TextView) view.findViewById(R.id.min_temperature_textview);
            rainTextView = (TextView) view.findViewById(R.id.rain_textview);
        }
    }

    public RecyclerViewNextDaysAdapter(Context context, List<ForecastNextDaysItem> forecastNextDaysItemList) {
        this.context = context;
        this.forecastNextDaysItemList = forecastNextDaysItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_next_days_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list, a position past the end or a null entry leaves the cell as inflated or as
        // last bound.
        if (forecastNextDaysItemList != null && position < forecastNextDaysItemList.size()) {
            ForecastNextDaysItem forecastNextDaysItem = forecastNextDaysItemList.get(position);
            if (forecastNextDaysItem != null) {

                // Day
                ((ViewHolder) holder).dayTextView.setText(DateUtil.getDayOfWeekShortDescription(context, forecastNextDaysItem.getDate()));

                // Forecast image
                WeatherCode weatherCode = WeatherCodeUtil.weatherCodeForCode(context, forecastNextDaysItem.getCode());
                // Only the day image is used here, with no hour check. A null lookup shows the
                // sunny image.
                if (weatherCode == null) {
                    ((ViewHolder) holder).forecastImageView.setImageResource(R.drawable.forecast_modern_sunny);
                } else {
                    ((ViewHolder) holder).forecastImageView.setImageResource(weatherCode.dayImageDrawable);
                }

                // Max Temperature
                ((ViewHolder) holder).maxTemperatureTextView.setText(context.getString(R.string.temperature, forecastNextDaysItem.getMaxTemperature()));

                // Min Temperature
                ((ViewHolder) holder).minTemperatureTextView.setText(context.getString(R.string.temperature, forecastNextDaysItem.getMinTemperature()));

                // Rain
                ((ViewHolder) holder).rainTextView.setText(context.getString(R.string.chance_of_rain_short, forecastNextDaysItem.getRain() + forecastNextDaysItem.getRainUnit()));
            }
        }
    }

    /**
     * Returns zero for a null list, so RecyclerView then asks for no cells.
     */
    @Override
    public int getItemCount() {
        return forecastNextDaysItemList != null ? forecastNextDaysItemList.size() : 0;
    }
}
