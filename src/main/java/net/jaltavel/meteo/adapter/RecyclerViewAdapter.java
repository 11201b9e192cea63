/*
 * Builds the scrolling forecast screen from a list of cards, where each card's type number picks
 * one of six layouts: current conditions, an hourly strip, a next-days strip, a rain chart, a sun
 * chart or a vertical list of other values. getItemViewType passes the card's type to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder then fills it from
 * the shared WeatherCondition. The card list comes in through the constructor, while the condition
 * arrives later through setWeatherCondition. Until the condition is non-null, binding leaves each
 * card as inflated. The strip and list cards hand their part of the condition to the Today,
 * NextDays and Other adapters.
 */
package net.jaltavel.meteo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.ForecastCard;
import net.jaltavel.meteo.model.WeatherCode;
import net.jaltavel.meteo.model.WeatherCondition;
import net.jaltavel.meteo.util.DateUtil;
import net.jaltavel.meteo.util.GraphHandler;
import net.jaltavel.meteo.util.WeatherCodeUtil;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string and resource lookups while binding, and handed on to each nested adapter.
     */
    private Context context;
    /**
     * Sets the order and type of the cards. Its size is the item count, and a null list shows no
     * cards.
     */
    private List<ForecastCard> forecastCardList;
    /**
     * Source of every bound value. It stays null until setWeatherCondition is called.
     */
    private WeatherCondition weatherCondition;

    // View Holders
    public static class ViewHolderNow extends RecyclerView.ViewHolder {
        /**
         * Views of the current-conditions card, looked up once when the holder is created so that
         * rebinding does not search the layout again.
         */
        private ImageView nowImageView;
        private TextView locationTextView;
        private TextView dateTextView;
        private TextView temperatureTextView;
        private TextView maxTemperatureTextView;
        private TextView minTemperatureTextView;
        private TextView rainTextView;
        public ViewHolderNow(View view) {
            super(view);
            nowImageView = (ImageView) view.findViewById(R.id.now_imageview);
            locationTextView = (TextView) view.findViewById(R.id.location_now_textview);
            dateTextView = (TextView) view.findViewById(R.id.date_now_textview);
            temperatureTextView = (TextView) view.findViewById(R.id.temperature_now_textview);
            maxTemperatureTextView = (TextView) view.findViewById(R.id.max_temperature_now_textview);
            minTemperatureTextView = (TextView) view.findViewById(R.id.min_temperature_now_textview);
            rainTextView = (TextView) view.findViewById(R.id.rain_now_textview);
        }
    }
    /**
     * Holds the title and the nested horizontal list of the hourly card. The next-days holder
     * below has the same shape with other view ids.
     */
    public static class ViewHolderToday extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private RecyclerView recyclerView;
        public ViewHolderToday(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.textview_today_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_today);
        }
    }
    public static class ViewHolderNextDays extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private RecyclerView recyclerView;
        public ViewHolderNextDays(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.textview_next_days_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_next_days);
        }
    }
    public static class ViewHolderRain extends RecyclerView.ViewHolder {
        private LineChart lineChart;
        public ViewHolderRain(View view) {
            super(view);
            lineChart = (LineChart) view.findViewById(R.id.linechart_rain);
        }
    }
    /**
     * Sun card: a left and a right title above one chart.
     */
    public static class ViewHolderSun extends RecyclerView.ViewHolder {
        private TextView leftTitleTextView;
        private TextView rightTitleTextView;
        private LineChart lineChart;
        public ViewHolderSun(View view) {
            super(view);
            leftTitleTextView = (TextView) view.findViewById(R.id.textview_title_left);
            rightTitleTextView = (TextView) view.findViewById(R.id.textview_title_right);
            lineChart = (LineChart) view.findViewById(R.id.linechart_sun);
        }
    }
    public static class ViewHolderOther extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ViewHolderOther(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_other);
        }
    }

    /**
     * Stores the caller's list object itself, so changes the caller makes to it are seen by later
     * calls to getItemCount and the bind methods.
     */
    public RecyclerViewAdapter(Context context, List<ForecastCard> forecastCardList) {
        this.context = context;
        this.forecastCardList = forecastCardList;
    }

    /**
     * Only stores the condition. Nothing here refreshes the list, so cards bound before this call
     * keep their old contents until they are bound again.
     */
    public void setWeatherCondition(WeatherCondition weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    /**
     * Returns the card's own type number so that RecyclerView picks its layout. For a null list or
     * a position past the end, it falls back to the base adapter's type 0 and so gets the
     * current-conditions layout.
     */
    @Override
    public int getItemViewType(int position) {
       int typeCard;
        if (forecastCardList != null && position < forecastCardList.size()) {
            ForecastCard forecastCard = forecastCardList.get(position);
            typeCard = forecastCard.getTypeCard();
        } else {
            typeCard = super.getItemViewType(position);
        }
        return typeCard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // These type numbers must match the cases in onBindViewHolder, which casts the holder to
        // the class built here. For example, a card of type 3 gets a ViewHolderRain here and is
        // drawn as the rain chart there.
        switch (viewType) {
            case 1: // today
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_today, parent, false);
                viewHolder = new ViewHolderToday(view);
                break;
            case 2: // next days
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_next_days, parent, false);
                viewHolder = new ViewHolderNextDays(view);
                break;
            case 3: // rain
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_rain, parent, false);
                viewHolder = new ViewHolderRain(view);
                break;
            case 4: // sun
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_sun, parent, false);
                viewHolder = new ViewHolderSun(view);
                break;
            case 5: // other
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_other, parent, false);
                viewHolder = new ViewHolderOther(view);
                break;
            // Type 0 and every unknown number land here and are inflated as the current-conditions
            // card, though onBindViewHolder fills that layout only for type 0.
            default: // now
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_forecast_now, parent, false);
                viewHolder = new ViewHolderNow(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Skips binding while the list or the condition is missing, leaving the holder with its
        // inflated defaults or whatever it showed when last bound.
        if (forecastCardList != null && weatherCondition != null && position < forecastCardList.size()) {
            ForecastCard forecastCard = forecastCardList.get(position);

            RecyclerView recyclerView;
            // Switches on the card's type again rather than on the holder's class. The casts below
            // rely on getItemViewType having used the same number to create this holder.
            switch(forecastCard.getTypeCard()) {
                case 0: // now

                    // Card Now Image
                    ImageView nowImageView = ((ViewHolderNow) holder).nowImageView;
                    // When the lookup returns null, the sunny image is shown whatever the hour.
                    WeatherCode weatherCode = WeatherCodeUtil.weatherCodeForCode(context, weatherCondition.getCode());
                    if (weatherCode == null) {
                        nowImageView.setImageResource(R.drawable.forecast_modern_sunny);
                    } else {
                        // Day runs from 6:00 through 20:59 on the device clock, with both hours
                        // inclusive, so at 20:59 the day image is used and at 21:15 the night
                        // image.
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if (hour >= 6 && hour <= 20) {
                            nowImageView.setImageResource(weatherCode.dayImageDrawable);
                        } else {
                            nowImageView.setImageResource(weatherCode.nightImageDrawable);
                        }
                    }

                    // Card Now Location
                    TextView locationTextView = ((ViewHolderNow) holder).locationTextView;
                    locationTextView.setText(weatherCondition.getCity());

                    // Card Now Date
                    TextView dateTextView = ((ViewHolderNow) holder).dateTextView;
                    dateTextView.setText(DateUtil.getCurrentDate(context));

                    // Card Now Temperature
                    TextView temperatureTextView = ((ViewHolderNow) holder).temperatureTextView;
                    // When a reading is absent, the string "0" is formatted in its place. The max,
                    // min and rain values below follow the same rule.
                    if (weatherCondition.hasTemperature()) {
                        temperatureTextView.setText(context.getString(R.string.temperature, weatherCondition.getTemperature()));
                    } else {
                        temperatureTextView.setText(context.getString(R.string.temperature, "0"));
                    }

                    // Card Now Max Temperature
                    TextView maxTemperatureTextView = ((ViewHolderNow) holder).maxTemperatureTextView;
                    if (weatherCondition.hasMaxTemperature()) {
                        maxTemperatureTextView.setText(context.getString(R.string.temperature, weatherCondition.getMaxTemperature()));
                    } else {
                        maxTemperatureTextView.setText(context.getString(R.string.temperature, "0"));
                    }

                    // Card Now Min Temperature
                    TextView minTemperatureTextView = ((ViewHolderNow) holder).minTemperatureTextView;
                    if (weatherCondition.hasMinTemperature()) {
                        minTemperatureTextView.setText(context.getString(R.string.temperature, weatherCondition.getMinTemperature()));
                    } else {
                        minTemperatureTextView.setText(context.getString(R.string.temperature, "0"));
                    }

                    // Card Now Chance Of Rain
                    TextView rainTextView = ((ViewHolderNow) holder).rainTextView;
                    if (weatherCondition.hasChanceOfRain()) {
                        // The value and its unit are combined with + into one format argument. The
                        // missing case passes "0" with no unit.
                        rainTextView.setText(context.getString(R.string.chance_of_rain, weatherCondition.getChanceOfRain() + weatherCondition.getChanceOfRainUnit()));
                    } else {
                        rainTextView.setText(context.getString(R.string.chance_of_rain, "0"));
                    }

                    break;
                // Creates a new horizontal layout manager and a new adapter on every bind, so a
                // recycled card shows the current condition's hourly list rather than the list it
                // was first bound with.
                case 1: // today
                    TextView todayTitleTextView = ((ViewHolderToday) holder).titleTextView;
                    todayTitleTextView.setText(todayTitleTextView.getContext().getString(R.string.today_title));
                    recyclerView = ((ViewHolderToday) holder).recyclerView;
                    LinearLayoutManager todayLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(todayLayoutManager);
                    RecyclerViewTodayAdapter todayRecyclerAdapter = new RecyclerViewTodayAdapter(context, weatherCondition.getForecastTodayList());
                    recyclerView.setAdapter(todayRecyclerAdapter);
                    break;
                // Same steps as the hourly card, but fed from the next-days list.
                case 2: // next days
                    TextView nextDaysTitleTextView = ((ViewHolderNextDays) holder).titleTextView;
                    nextDaysTitleTextView.setText(nextDaysTitleTextView.getContext().getString(R.string.next_days_title));
                    recyclerView = ((ViewHolderNextDays) holder).recyclerView;
                    LinearLayoutManager nextDaysLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(nextDaysLayoutManager);
                    RecyclerViewNextDaysAdapter nextDaysRecyclerAdapter = new RecyclerViewNextDaysAdapter(context, weatherCondition.getForecastNextDaysList());
                    recyclerView.setAdapter(nextDaysRecyclerAdapter);
                    break;
                case 3: // rain
                    LineChart rainLineChart = ((ViewHolderRain) holder).lineChart;
                    // Fixed sample values
                    List<Entry> rainEntryList = new ArrayList<>();
                    rainEntryList.add(new Entry(1f, 20f));
                    rainEntryList.add(new Entry(2f, 19f));
                    rainEntryList.add(new Entry(3f, 10f));
                    rainEntryList.add(new Entry(4f, 4f));
                    rainEntryList.add(new Entry(5f, 2f));
                    rainEntryList.add(new Entry(6f, 2f));
                    rainEntryList.add(new Entry(7f, 12f));
                    rainEntryList.add(new Entry(8f, 19f));
                    // The GraphHandler instance is dropped right after construction, and this
                    // adapter calls nothing further on it. The last argument here is a drawable,
                    // where the sun card passes a colour.
                    new GraphHandler(rainLineChart, rainEntryList,
                            true,
                            ContextCompat.getColor(rainLineChart.getContext(), R.color.gray),
                            ContextCompat.getColor(rainLineChart.getContext(), R.color.darkBlue),
                            ContextCompat.getDrawable(rainLineChart.getContext(), R.drawable.fade_blue));
                    break;
                case 4: // sun
                    TextView leftTitleTextView = ((ViewHolderSun) holder).leftTitleTextView;
                    leftTitleTextView.setText(leftTitleTextView.getContext().getString(R.string.sunrise_title));
                    TextView rightTitleTextView = ((ViewHolderSun) holder).rightTitleTextView;
                    rightTitleTextView.setText(rightTitleTextView.getContext().getString(R.string.sunset_title));
                    // The chart is built the same way as the rain card's, with yellow colours
                    // instead of blue, and nothing from weatherCondition reaches it.
                    LineChart sunLineChart = ((ViewHolderSun) holder).lineChart;
                    // Fixed sample values
                    List<Entry> sunEntryList = new ArrayList<>();
                    sunEntryList.add(new Entry(1f, 9f));
                    sunEntryList.add(new Entry(2f, 14f));
                    sunEntryList.add(new Entry(3f, 16f));
                    sunEntryList.add(new Entry(4f, 22f));
                    sunEntryList.add(new Entry(5f, 24f));
                    sunEntryList.add(new Entry(6f, 23f));
                    sunEntryList.add(new Entry(7f, 19f));
                    sunEntryList.add(new Entry(8f, 15f));
                    // charts
                    new GraphHandler(sunLineChart, sunEntryList,
                            true,
                            ContextCompat.getColor(sunLineChart.getContext(), R.color.gray),
                            ContextCompat.getColor(sunLineChart.getContext(), R.color.darkYellow),
                            ContextCompat.getColor(sunLineChart.getContext(), R.color.lightYellow));
                    break;
                case 5: // other
                    recyclerView = ((ViewHolderOther) holder).recyclerView;
                    // No orientation is given, so this list runs vertically, unlike the two
                    // horizontal strips.
                    LinearLayoutManager otherLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                    recyclerView.setLayoutManager(otherLayoutManager);
                    RecyclerViewOtherAdapter otherRecyclerAdapter = new RecyclerViewOtherAdapter(context, weatherCondition.getForecastOtherItemList());
                    recyclerView.setAdapter(otherRecyclerAdapter);
                    break;
                // Types with no case here bind nothing, so their inflated now-layout stays
                // unfilled.
                default:
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts cards only. An unset condition does not hide cards; they are just left unbound.
        return forecastCardList != null ? forecastCardList.size() : 0;
    }
}
