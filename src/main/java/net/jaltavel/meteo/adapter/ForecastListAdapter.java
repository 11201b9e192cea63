/*
 * Binds each Forecast to a list row showing weekday name, chance-of-rain text, maximum and minimum
 * temperature and a weather icon. getView inflates a row only when there is no recycled view to
 * reuse, storing its child views in a ViewHolder kept as the row's tag. Items are read by position
 * from the same list the ArrayAdapter superclass holds, so the row count and indices agree.
 */
package net.jaltavel.meteo.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.Forecast;
import net.jaltavel.meteo.model.WeatherCode;
import net.jaltavel.meteo.util.LogUtil;
import net.jaltavel.meteo.util.WeatherCodeUtil;

public class ForecastListAdapter extends ArrayAdapter<Forecast> {

    private LayoutInflater layoutInflater;
    /**
     * The same list reference is passed to super, so ArrayAdapter's count and the position lookups
     * here stay in step.
     */
    private ArrayList<Forecast> forecastList;

    public ForecastListAdapter(Context context, int resource, ArrayList<Forecast> forecastList) {
        super(context, resource, forecastList);

        this.forecastList = forecastList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches a row's child views after one findViewById pass, so recycled rows skip the lookups.
     */
    private class ViewHolder {
        public ImageView viewHolderImage;
        public TextView viewHolderDate;
        public TextView viewHolderDescription;
        public TextView viewHolderTemperatureMax;
        public TextView viewHolderTemperatureMin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Forecast item = forecastList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = layoutInflater.inflate(R.layout.forecast_list_item, parent, false);

            holder = new ViewHolder();
            holder.viewHolderImage = (ImageView) convertView.findViewById(R.id.upcoming_forecast_image);
            holder.viewHolderDate = (TextView) convertView.findViewById(R.id.upcoming_forecast_date);
            holder.viewHolderDescription = (TextView) convertView.findViewById(R.id.upcoming_forecast_description);
            holder.viewHolderTemperatureMax = (TextView) convertView.findViewById(R.id.upcoming_forecast_temperature_max);
            holder.viewHolderTemperatureMin = (TextView) convertView.findViewById(R.id.upcoming_forecast_temperature_min);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // item.date is parsed as yyyy-MM-dd and shown as the full weekday name in the current
        // locale; a Monday date shows "Monday" under English. On a parse failure the error is
        // logged and the date text is left as it was.
        try {
            Resources res = getContext().getResources();
            Configuration conf = res.getConfiguration();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", conf.locale);
            Date forecastDate = dateFormat.parse(item.date);
            dateFormat = new SimpleDateFormat("EEEE", conf.locale);
            holder.viewHolderDate.setText(dateFormat.format(forecastDate));
        } catch (ParseException e) {
            LogUtil.e(e.getMessage());
        }

        String chanceOfRain = getContext().getResources().getString(R.string.chance_of_rain);
        // The [0] placeholder in chance_of_rain is replaced with item.rain; a template "Rain:
        // [0]%" with rain "40" shows "Rain: 40%".
        holder.viewHolderDescription.setText(chanceOfRain.replace("[0]", item.rain));
        holder.viewHolderTemperatureMax.setText(item.max + "\u00ba");
        holder.viewHolderTemperatureMin.setText(item.min + "\u00ba");

        // Only the day image is used. A null lookup falls back to the sunny drawable, so the icon
        // slot is always filled.
        WeatherCode weatherCode = WeatherCodeUtil.weatherCodeForCode(getContext(), item.code);

        if (weatherCode == null) {
            holder.viewHolderImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.forecast_modern_sunny));
        } else {
            holder.viewHolderImage.setImageDrawable(getContext().getResources().getDrawable(weatherCode.dayImageDrawable));
        }

        return convertView;
    }
}
