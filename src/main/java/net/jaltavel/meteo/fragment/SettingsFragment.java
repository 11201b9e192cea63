/*
 * Shows the app settings as a five-row list and applies choices made in a ListDialogFragment.
 * updateSettingsList rebuilds settingsList in place from stored preferences, and the adapter holds
 * that same list, so a rebuild followed by notifyDataSetChanged refreshes the rows. Tapping a row
 * opens the about dialog, the privacy policy page, or a choice dialog keyed by the row position.
 * The dialog calls back onItemClick, which saves the choice and tells the activity or application
 * to update.
 */
package net.jaltavel.meteo.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.adapter.SettingsListAdapter;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.listener.ListDialogFragmentListener;
import net.jaltavel.meteo.model.Setting;
import net.jaltavel.meteo.util.Constants;
import net.jaltavel.meteo.util.LanguageUtil;
import net.jaltavel.meteo.util.LocationUtil;
import net.jaltavel.meteo.util.ThemeUtil;

/**
 * SettingsFragment
 */
public class SettingsFragment extends ListFragment implements ListDialogFragmentListener {

    private SettingsListAdapter settingsListAdapter;

    private List<Setting> settingsList = new ArrayList<Setting>();

    /**
     * Row positions; they match the order in which updateSettingsList adds rows, and both
     * onListItemClick and ListDialogFragment rely on that order.
     */
    public static final int SETTING_LOCATION = 0;
    public static final int SETTING_THEME = 1;
    public static final int SETTING_LANGUAGE = 2;
    public static final int SETTING_PRIVACY_POLICY = 3;
    public static final int SETTING_ABOUT = 4;

    /**
     * newInstance
     * @return A new instance of SettingsFragment
     */
    public static SettingsFragment newInstance() {

        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Update list data
        updateSettingsList();

        // Set adapter and create view
        settingsListAdapter = new SettingsListAdapter(getActivity(), R.layout.settings_list_item, settingsList);

        // The adapter wraps settingsList itself, which is why later in-place rebuilds show up
        // after notifyDataSetChanged.
        setListAdapter(settingsListAdapter);

        // The default ListFragment view is used rather than a custom layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Add a border at the top of the listview
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_top));

        return view;
    }

    private void updateSettingsList() {

        // Returns without change when detached, since resources and preferences need the activity;
        // the list then keeps its previous rows.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        settingsList.clear();

        String location = LocationUtil.getPreferencesLocation(getActivity());
        // The stored value is either a marker meaning the device location, shown as the localized
        // label, or a city name, shown as stored.
        if (location.equals(Constants.SHARED_PREFERENCES_CURRENT_LOCATION)) {
            settingsList.add(new Setting(
                    this.getResources().getString(R.string.location),
                    this.getResources().getString(R.string.current_location)));
        } else {
            settingsList.add(new Setting(
                    this.getResources().getString(R.string.location),
                    location));
        }

        // Add theme to list
        int theme = ThemeUtil.getPreferencesTheme(getActivity());

        // Any stored theme other than THEME_MODERN, including unknown values, shows as classic.
        switch(theme) {
            case ThemeUtil.THEME_MODERN:
                // Modern
                settingsList.add(new Setting(
                        this.getString(R.string.theme),
                        this.getString(R.string.theme_modern)));
                break;
            default:
                // Classic
                settingsList.add(new Setting(
                        this.getString(R.string.theme),
                        this.getString(R.string.theme_classic)));
        }

        // Add language to list
        int language = LanguageUtil.getPreferencesLanguage(getActivity());
        // Likewise, any language other than LANGUAGE_PT shows as English.
        if (language == LanguageUtil.LANGUAGE_PT) {
            settingsList.add(new Setting(
                    this.getResources().getString(R.string.language),
                    this.getResources().getString(R.string.language_pt)));
        } else {
            settingsList.add(new Setting(
                    this.getResources().getString(R.string.language),
                    this.getResources().getString(R.string.language_en)));
        }

        // Add Privacy Policy to list
        settingsList.add(new Setting(
                this.getResources().getString(R.string.privacy_policy),
                "http://app-maker.example/common/privacy.html"));

        // Add About to list
        String versionName = "";

        // The version is prefixed with a space, giving app name, space, version; if the lookup
        // throws, the row shows the app name alone.
        try {
            PackageInfo pInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            versionName = " " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
        }

        settingsList.add(new Setting(
                this.getResources().getString(R.string.about),
                this.getResources().getString(R.string.app_name) + versionName));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Privacy and about act directly; rows 0 to 2 open a choice dialog whose contents come
        // from the same position.
        if (position == SETTING_ABOUT) {
            AboutDialogFragment dialogFragment = new AboutDialogFragment();
            dialogFragment.show(getFragmentManager(), "about");
        } else if (position == SETTING_PRIVACY_POLICY) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-maker.example/common/privacy.html"));
            startActivity(browserIntent);
        } else {
            showListDialogFragment(position);
        }
    }

    /**
     * The position travels as the "index" argument, which ListDialogFragment reads in onCreateView
     * and returns here as dialogIndex.
     */
    public void showListDialogFragment(int index) {

        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setListDialogFragmentListener(this);

        Bundle args = new Bundle();
        args.putInt("index", index);
        dialogFragment.setArguments(args);

        dialogFragment.show(getFragmentManager(), "dialog");
    }

    /** ListDialogFragmentListener */

    @Override
    public void onItemClick(int dialogIndex, int index, String description) {

        // index is the clicked position in the dialog, whose order ListDialogFragment builds;
        // description is that entry's text.
        if (dialogIndex == SETTING_LANGUAGE) {

            // Position 0 is English and any other position is Portuguese; the preference is stored
            // before the locale is changed.
            if (index == 0) {
                LanguageUtil.setPreferencesLanguage(getActivity(), LanguageUtil.LANGUAGE_EN_DESC);
                LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_EN_DESC);
            } else {
                LanguageUtil.setPreferencesLanguage(getActivity(), LanguageUtil.LANGUAGE_PT_DESC);
                LanguageUtil.changeLocale(getActivity(), LanguageUtil.LANGUAGE_PT_DESC);
            }

            // Rows keep their current text until updateSettingsList runs, as
            // updateViewsAfterLocaleChange below does.
            settingsListAdapter.notifyDataSetChanged();
            ((ViewPagerActivity) getActivity()).updateViewsAfterLocaleChange();
        } else if (dialogIndex == SETTING_LOCATION) {
            // Position 0 stores the current-location marker; any other position stores the city
            // name shown in the dialog.
            if (index == 0) {
                LocationUtil.setPreferencesLocation(getActivity(), Constants.SHARED_PREFERENCES_CURRENT_LOCATION);
            } else {
                LocationUtil.setPreferencesLocation(getActivity(), description);
            }

            // Rebuilt here so the location row shows the new value. The weather location is then
            // changed using the clicked text, which for position 0 is the localized
            // current-location label.
            updateSettingsList();
            settingsListAdapter.notifyDataSetChanged();
            ((RadarApplication) getActivity().getApplication()).changeWeatherLocation(description);
        } else if (dialogIndex == SETTING_ABOUT) {
        } else if (dialogIndex == SETTING_PRIVACY_POLICY) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-maker.example/common/privacy.html"));
            startActivity(browserIntent);
        } else if (dialogIndex == SETTING_THEME) {
            // The position is stored as the theme value, so the dialog order (classic, then
            // modern) defines which value each theme gets.
            ThemeUtil.setPreferencesTheme(getActivity(), index);

            settingsListAdapter.notifyDataSetChanged();
            ((ViewPagerActivity) getActivity()).updateViewsAfterThemeChange();
        }
    }

    /** Public Methods */

    public void updateViewsAfterLocaleChange() {
        // Rebuilds every row from preferences and current resources; the adapter is not notified
        // here.
        updateSettingsList();
    }

    public void updateViewsAfterThemeChange() {
        // Same rebuild as after a locale change; the theme row then reflects the stored theme.
        updateSettingsList();
    }
}
