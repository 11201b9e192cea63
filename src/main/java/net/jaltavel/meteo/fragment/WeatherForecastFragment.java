/*
 * Shows a vertical list of forecast cards filled from the application's last known weather
 * condition, with a loading panel until data arrives and a retry panel if it does not arrive in
 * time. onCreateView builds the list and starts a timeout. onResume registers the fragment as the
 * application's weather listener and onStop removes it, so onWeatherCompleted only fires between
 * those two points. Both onResume and the listener callback go through updateViews, which sets
 * hasLoaded once data is drawn so that the pending timeout does nothing.
 */
package net.jaltavel.meteo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.adapter.RecyclerViewAdapter;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.listener.WeatherListener;
import net.jaltavel.meteo.model.ForecastCard;
import net.jaltavel.meteo.model.WeatherCondition;
import net.jaltavel.meteo.util.Constants;
import net.jaltavel.meteo.util.LanguageUtil;
import net.jaltavel.meteo.util.LogUtil;

/**
 * Weather forecast fragment that shows the forecast cards
 */
public class WeatherForecastFragment extends Fragment implements WeatherListener {

    private RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Shared between the delayed timeout and updateViews, and true only after a weather condition
     * has been drawn into the current view.
     */
    private boolean hasLoaded = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used only for the retry
     * timeout.
     */
    private Handler handler = new Handler();
    private LinearLayout weatherLoadingLayout;
    private LinearLayout weatherRetryLayout;
    private LinearLayout weatherLayout;

    public static WeatherForecastFragment newInstance() {
        WeatherForecastFragment fragment = new WeatherForecastFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_forecast, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        // Tells the RecyclerView that changes to the adapter's content do not change its own size,
        // so it can skip resizing itself on updates.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Four cards are built from fixed integer arguments; the adapter only gets the weather
        // condition later, in updateViews.
        List<ForecastCard> forecastCardList = new ArrayList<>();
        forecastCardList.add(new ForecastCard(0));
        forecastCardList.add(new ForecastCard(1));
        forecastCardList.add(new ForecastCard(2));
        forecastCardList.add(new ForecastCard(5));

        recyclerAdapter = new RecyclerViewAdapter(getContext(), forecastCardList);
        recyclerView.setAdapter(recyclerAdapter);


        weatherLoadingLayout = (LinearLayout)view.findViewById(R.id.weather_loading_layout);
        weatherLoadingLayout.setVisibility(View.VISIBLE);
        weatherRetryLayout = (LinearLayout)view.findViewById(R.id.weather_retry_layout);
        weatherRetryLayout.setVisibility(View.GONE); //initially hidden
        weatherLayout = (LinearLayout)view.findViewById(R.id.weather_layout);
        // INVISIBLE keeps the weather layout's space reserved while the loading panel shows,
        // unlike the GONE used for the retry panel.
        weatherLayout.setVisibility(View.INVISIBLE);

        // show retry button only if weather doesn't load
        hasLoaded = false;
        // After Constants.TIMEOUT_IN_MILLIS, if updateViews has not yet drawn data and the
        // fragment is still attached, swap the loading panel for the retry panel; the isAdded
        // check keeps getActivity from being used after detach.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!hasLoaded && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // show the retry button
                            weatherLoadingLayout.setVisibility(View.INVISIBLE);
                            weatherRetryLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }, Constants.TIMEOUT_IN_MILLIS);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((RadarApplication)getActivity().getApplication()).setWeatherListener(this);

        updateViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((RadarApplication)getActivity().getApplication()).setWeatherListener(null);
    }

    @Override
    public void onWeatherCompleted() {
        LogUtil.i("WeatherForecastFragment.onWeatherCompleted");
        updateViews();
    }

    public void updateViews() {

        // Returns quietly when detached; with no last known condition nothing changes, leaving the
        // loading panel up until data arrives or the timeout shows retry.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        final WeatherCondition weatherCondition = ((RadarApplication)getActivity().getApplication()).getLastKnownWeatherCondition();

        if (isAdded() && weatherCondition != null) {

            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so view changes happen on the UI thread whichever thread calls in.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Reapplies the stored language preference before drawing so adapter text
                    // resolves in that language; any other preference value leaves the locale as
                    // it is.
                    if (LanguageUtil.getPreferencesLanguage(getActivity()) == LanguageUtil.LANGUAGE_EN) {
                        LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_EN_DESC);
                    } else if (LanguageUtil.getPreferencesLanguage(getActivity()) == LanguageUtil.LANGUAGE_PT) {
                        LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_PT_DESC);
                    }


                    View view = getView();

                    // The view may have been destroyed between posting and running, in which case
                    // nothing is drawn and hasLoaded stays false.
                    if (view != null) {

                        recyclerAdapter.setWeatherCondition(weatherCondition);
                        recyclerAdapter.notifyDataSetChanged();

                        weatherLoadingLayout.setVisibility(View.INVISIBLE);
                        weatherLayout.setVisibility(View.VISIBLE);

                        hasLoaded = true;
                    }
                }
            });
        }
    }

    /**
     * Redraws from the last known condition exactly as updateViews does; the theme variant below
     * behaves the same way.
     */
    public void updateViewsAfterLocaleChange() {
        updateViews();
    }

    public void updateViewsAfterThemeChange() {
        updateViews();
    }

}
