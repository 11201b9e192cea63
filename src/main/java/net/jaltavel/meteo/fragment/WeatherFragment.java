/*
 * Shows current weather from the application's last known condition (city, temperature, icon,
 * description, today's range and rain chance) plus a list of upcoming days, with pull-to-refresh.
 * onCreateView sets up a loading panel, a retry timeout and a swipe handler that asks the
 * application to fetch weather and starts its own error timeout. onResume registers the fragment
 * as the application's weather listener and onStop clears it. onResume, the listener callback and
 * locale changes all funnel into updateViews, which sets hasLoaded after drawing; that flag is how
 * each pending timeout knows to stay silent.
 */
package net.jaltavel.meteo.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.adapter.ForecastListAdapter;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.listener.RecyclerViewClickListener;
import net.jaltavel.meteo.listener.WeatherListener;
import net.jaltavel.meteo.model.Forecast;
import net.jaltavel.meteo.model.WeatherCode;
import net.jaltavel.meteo.model.WeatherCondition;
import net.jaltavel.meteo.util.Constants;
import net.jaltavel.meteo.util.LanguageUtil;
import net.jaltavel.meteo.util.LogUtil;
import net.jaltavel.meteo.util.WeatherCodeUtil;

public class WeatherFragment extends Fragment implements WeatherListener, RecyclerViewClickListener {

    /**
     * The layout inflated by onCreateView; every id looked up in this class must exist in it,
     * except upcoming_forecast, which is checked for null.
     */
    private int fragmentResource = R.layout.fragment_weather;

    private ListView forecastListView;
    private ForecastListAdapter forecastListAdapter;
    /**
     * Handed to the adapter in onCreateView; updateViews clears and refills this same list object
     * and then notifies the adapter.
     */
    private ArrayList<Forecast> forecastList = new ArrayList<>();
    private RecyclerView hourlyForecastRecyclerView;

    private SwipeRefreshLayout swipeContainer;
    private Handler handler;
    /**
     * Reset to false whenever a load starts (view creation or a swipe) and set to true by
     * updateViews after drawing; each delayed timeout reads it to decide whether to act.
     */
    private boolean hasLoaded = false;
    private LinearLayout weatherLoadingLayout;
    private LinearLayout weatherRetryLayout;
    private RelativeLayout weatherLayout;

    public WeatherFragment() {
        // The handler binds to the looper of the thread that constructs the fragment.
        handler = new Handler();
    }

    public static WeatherFragment newInstance() {
        WeatherFragment fragment = new WeatherFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(fragmentResource, container, false);

        forecastListView = (ListView) view.findViewById(R.id.upcoming_forecast);
        // The list is optional in the layout; when it is absent, no adapter is created.
        if (forecastListView != null) {
            forecastListAdapter = new ForecastListAdapter(getActivity(), R.layout.forecast_list_item, forecastList);
            forecastListView.setAdapter(forecastListAdapter);
        }

        // show retry button only if weather doesn't load
        hasLoaded = false;
        // Posted before the loading and retry panels are looked up below; this works because the
        // runnable only reads those fields after the delay, by which time onCreateView has
        // assigned them. If nothing has been drawn by then and the fragment is still attached, the
        // loading panel is swapped for the retry panel.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!hasLoaded && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() { // show the retry button
                            weatherLoadingLayout.setVisibility(View.INVISIBLE);
                            weatherRetryLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }, Constants.TIMEOUT_IN_MILLIS);


        weatherLoadingLayout = (LinearLayout) view.findViewById(R.id.weather_loading_layout);
        weatherLoadingLayout.setVisibility(View.VISIBLE);
        weatherLayout = (RelativeLayout) view.findViewById(R.id.weather_layout);
        weatherLayout.setVisibility(View.INVISIBLE);
        weatherRetryLayout = (LinearLayout) view.findViewById(R.id.weather_retry_layout);
        weatherRetryLayout.setVisibility(View.GONE); //initially hidden


        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull asks the application to fetch again and rearms a timeout; if updateViews has
        // not drawn new data by then, the spinner stops and a connection error toast appears.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RadarApplication) getActivity().getApplication()).fetchWeather();

                // show error if weather doesn't load
                hasLoaded = false;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!hasLoaded && isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() { // show an error toast message
                                    swipeContainer.setRefreshing(false);
                                    Toast.makeText(getContext(), getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, Constants.TIMEOUT_IN_MILLIS);
            }
        });

        hourlyForecastRecyclerView = (RecyclerView) view.findViewById(R.id.hourly_forecast);
        // The hourly list is hidden and gets no adapter here.
        hourlyForecastRecyclerView.setVisibility(View.GONE);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("WeatherFragment.onResume");

        ((RadarApplication) getActivity().getApplication()).setWeatherListener(this);

        updateViews();
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtil.i("WeatherFragment.onStop");

        ((RadarApplication) getActivity().getApplication()).setWeatherListener(null);
    }

    @Override
    public void onWeatherCompleted() {
        updateViews();
    }

    public void updateViewsAfterLocaleChange() {
        updateViews();
    }

    public void updateViews() {

        // With no last known condition nothing changes, so the loading panel or refresh spinner
        // stays until data arrives or a timeout fires.
        if (!isAdded()) {
            return;
        }

        final WeatherCondition weatherCondition = ((RadarApplication) getActivity().getApplication()).getLastKnownWeatherCondition();

        if (weatherCondition != null) {

            LogUtil.i("onWeatherCompleted");

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Reapplies the stored language preference before resolving strings; any other
                    // preference value leaves the locale as it is.
                    if (LanguageUtil.getPreferencesLanguage(getActivity()) == LanguageUtil.LANGUAGE_EN) {
                        LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_EN_DESC);
                    } else if (LanguageUtil.getPreferencesLanguage(getActivity()) == LanguageUtil.LANGUAGE_PT) {
                        LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_PT_DESC);
                    }

                    View view = getView();

                    // The view may be gone by the time this runs, in which case nothing is drawn
                    // and hasLoaded stays false.
                    if (view != null) {

                        TextView cityView = (TextView) view.findViewById(R.id.forecast_city);
                        cityView.setText(weatherCondition.getCity());

                        TextView temperatureView = (TextView) view.findViewById(R.id.forecast_temperature);
                        temperatureView.setText(weatherCondition.getTemperature() + "º");

                        TextView temperatureMaxView = (TextView) view.findViewById(R.id.forecast_temperature_max);
                        TextView temperatureMinView = (TextView) view.findViewById(R.id.forecast_temperature_min);
                        TextView chanceOfRainView = (TextView) view.findViewById(R.id.forecast_chance_of_rain);

                        ImageView imageView = (ImageView) view.findViewById(R.id.forecast_image);
                        TextView descriptionView = (TextView) view.findViewById(R.id.forecast_description);

                        // An unknown code yields null and falls back to the sunny drawable and the
                        // default description.
                        WeatherCode weatherCode = WeatherCodeUtil.weatherCodeForCode(getContext(), weatherCondition.getCode());
                        if (weatherCode == null) {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.forecast_modern_sunny));
                            descriptionView.setText(getResources().getString(R.string.code_default));
                        } else { // set weather icon

                            // The day icon is used for hours 6 through 20 inclusive: at 20:59 the
                            // hour is 20, so day; at 21:00 or 05:59 it is night.
                            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                            if (hour >= 6 && hour <= 20) {
                                imageView.setImageDrawable(getResources().getDrawable(weatherCode.dayImageDrawable));
                            } else {
                                imageView.setImageDrawable(getResources().getDrawable(weatherCode.nightImageDrawable));
                            }

                            descriptionView.setText(getResources().getString(weatherCode.textResource));
                        }


                        Resources res = getActivity().getResources();
                        Configuration conf = res.getConfiguration();

                        // The same pattern prints today's key and parses each forecast date, so
                        // the string comparison and the parsing agree; the key uses the
                        // configuration locale.
                        SimpleDateFormat dateFormatToday = new SimpleDateFormat("yyyy-MM-dd", conf.locale);
                        String today = dateFormatToday.format(new Date());

                        // Both calendars are created once per draw, and jsonCalendar is reused for
                        // every forecast entry.
                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar jsonCalendar = Calendar.getInstance();

                        // Cleared before the loop so that repeated draws do not accumulate days.
                        forecastList.clear();

                        for (Forecast forecast : weatherCondition.getForecastList()) {
                            // An exact string match against today's key fills max, min and rain,
                            // with the rain string's "[0]" placeholder replaced by forecast.rain;
                            // if no entry matches, these views keep their earlier text.
                            if (forecast.date.equals(today)) {
                                temperatureMaxView.setText(forecast.max + "º");
                                temperatureMinView.setText(forecast.min + "º");
                                chanceOfRainView.setText(getResources().getString(R.string.chance_of_rain).replace("[0]", forecast.rain));
                            } else {

                                boolean isValid = false;
                                try {
                                    // A parsed date is midnight of that day, so only later days
                                    // pass after(now): at 14:00 today, tomorrow's 00:00 is after
                                    // now and is kept, while yesterday's is not. An unparseable
                                    // date leaves isValid false and the entry is dropped.
                                    Date jsonDate = dateFormatToday.parse(forecast.date);

                                    jsonCalendar.setTime(jsonDate);
                                    isValid = jsonCalendar.after(nowCalendar);
                                } catch (ParseException e) {
                                }

                                // shows forecast list only from tomorrow
                                if (isValid) {
                                    forecastList.add(forecast);
                                }
                            }
                        }

                        // Days are added in the order getForecastList returns them, and the
                        // adapter is told only once, after the whole refill.
                        forecastListAdapter.notifyDataSetChanged();

                        weatherLoadingLayout.setVisibility(View.INVISIBLE);
                        weatherLayout.setVisibility(View.VISIBLE);

                        // Set here, on the UI thread after drawing, so that every pending timeout
                        // sees it and stays silent.
                        hasLoaded = true;

                        // Looks up the swipe container again from the current view and stops its
                        // spinner, which ends a pull-to-refresh that succeeded.
                        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
                        swipeContainer.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onRecyclerViewClick(Object object) {
        // nothing here yet
    }
}
