/*
 * Hosts three swipeable fragment pages (radar, forecast, settings) under a tab strip and an action
 * bar with share and refresh actions. onCreate applies the saved language first and asks for
 * location access if neither location permission is held. It then fills the title and fragment
 * lists, builds the pager around them and starts the application's setup. The title and fragment
 * lists are shared with the adapter by position. Later, a language change rebuilds the titles and
 * tells each fragment to refresh, a theme change is forwarded to the forecast and settings
 * fragments, and a granted permission makes the application update its location.
 */
package net.jaltavel.meteo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.adapter.ViewPagerAdapter;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.fragment.RadarFragment;
import net.jaltavel.meteo.fragment.SettingsFragment;
import net.jaltavel.meteo.fragment.WeatherForecastFragment;
import net.jaltavel.meteo.fragment.WeatherFragment;
import net.jaltavel.meteo.util.ColorUtil;
import net.jaltavel.meteo.util.Config;
import net.jaltavel.meteo.util.LanguageUtil;
import net.jaltavel.meteo.util.LogUtil;

public class ViewPagerActivity extends AppCompatActivity {

    /**
     * This same list instance is handed to the adapter, and its order must match fragmentList
     * index by index so each tab shows the right title.
     */
    private List<String> pageTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Sent with requestPermissions and matched in onRequestPermissionsResult, so other results can
     * be ignored.
     */
    public static final int PERMISSION_REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        // Any stored language other than English falls back to Portuguese. The locale is set
        // before any string resource is read, so the titles and the action bar use it.
        switch (LanguageUtil.getPreferencesLanguage(this)) {
            case LanguageUtil.LANGUAGE_EN:
                LanguageUtil.changeLocale(this, LanguageUtil.LANGUAGE_EN_DESC);
                break;
            default:
                LanguageUtil.changeLocale(this, LanguageUtil.LANGUAGE_PT_DESC);
        }

        // The prompt appears only when both fine and coarse location are missing. Holding coarse
        // alone skips it, and the request asks for fine only.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
        }

        // Order matters: initViewPager hands pageTitles and fragmentList to the adapter, so both
        // must be filled before it runs.
        initToolbar();
        initPageTitles();
        initFragmentList();
        initViewPager();

        // Application-level setup runs after the pager and its fragments exist, on every onCreate,
        // including after the activity is recreated.
        RadarApplication app = (RadarApplication) getApplication();
        app.init();
    }

    private void initToolbar() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(getString(R.string.app_name));
            ab.setIcon(R.drawable.actionbar_icon);
            // setDisplayOptions replaces every display flag, leaving only the home icon and the
            // title shown.
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }

    /**
     * Insertion order fixes page positions: 0 radar, 1 forecast, 2 settings, matching
     * title_section1 to title_section3.
     */
    private void initFragmentList() {
        fragmentList.add(RadarFragment.newInstance());
        fragmentList.add(WeatherForecastFragment.newInstance());
        fragmentList.add(SettingsFragment.newInstance());
    }

    private void initPageTitles() {
        // Clearing first lets this run again after a locale change without leaving six titles
        // behind.
        pageTitles.clear();
        pageTitles.add(getResources().getString(R.string.title_section1));
        pageTitles.add(getResources().getString(R.string.title_section2));
        pageTitles.add(getResources().getString(R.string.title_section3));
    }

    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageTitles,
                fragmentList);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            viewPager.setAdapter(viewPagerAdapter);
            // With three pages, a limit of 2 keeps every page's fragment retained whichever tab is
            // showing.
            viewPager.setOffscreenPageLimit(2);
        }

        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        if (pagerSlidingTabStrip != null) {
            // The tab strip reads its labels from the pager's adapter, so tab titles follow
            // pageTitles.
            pagerSlidingTabStrip.setViewPager(viewPager);
        }
    }

    /**
     * Requires initViewPager to have run and found the tab strip; the strip must be notified
     * separately or its labels stay stale.
     */
    private void updateViewPagerAdapter() {
        viewPagerAdapter.setPageTitles(pageTitles);
        viewPagerAdapter.notifyDataSetChanged();
        pagerSlidingTabStrip.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // The share and refresh icons get the same gray tint; an item missing from the inflated
        // menu is skipped.
        MenuItem menuItem = menu.findItem(R.id.action_share);
        if (menuItem != null) {
            ColorUtil.tintMenuIcon(this, menuItem, R.color
                    .darker_gray);
        }

        menuItem = menu.findItem(R.id.action_refresh);
        if (menuItem != null) {
            ColorUtil.tintMenuIcon(this, menuItem, R.color
                    .darker_gray);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, marking the selection as handled, unless a branch overrides it.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Config.SHARE_TEXT);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.action_refresh:
                // The toast appears at once, while the radar and weather fetches run through the
                // application object.
                Toast.makeText(this, getString(R.string.refreshing_data), Toast.LENGTH_SHORT).show();
                RadarApplication app = (RadarApplication) getApplication();
                app.fetchRadar();
                app.fetchWeather(true);
                result = false;
                break;
            default:
                // Any item other than share or refresh, such as home, goes to the superclass,
                // whose result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Called after the language changes: titles are reread from resources under the new locale,
     * pushed to the adapter and tab strip, then each fragment refreshes its own views.
     */
    public void updateViewsAfterLocaleChange() {
        LogUtil.i("ViewPagerActivity.updateViewsAfterLocaleChange");

        initPageTitles();
        updateViewPagerAdapter();

        // Fragment has no shared refresh method, so each call is dispatched by concrete type; any
        // other type is skipped.
        for (Fragment f : fragmentList) {
            if (f instanceof RadarFragment) {
                ((RadarFragment) f).updateViewsAfterLocaleChange();
            } else if (f instanceof WeatherFragment) {
                ((WeatherFragment) f).updateViewsAfterLocaleChange();
            } else if (f instanceof WeatherForecastFragment) {
                ((WeatherForecastFragment) f).updateViewsAfterLocaleChange();
            } else if (f instanceof SettingsFragment) {
                ((SettingsFragment) f).updateViewsAfterLocaleChange();
            }
        }
    }

    public void updateViewsAfterThemeChange() {
        LogUtil.i("ViewPagerActivity.updateViewsAfterThemeChange");
        // Only the forecast and settings fragments react to a theme change.
        for (Fragment f : fragmentList) {
            if (f instanceof WeatherForecastFragment) {
                ((WeatherForecastFragment) f).updateViewsAfterThemeChange();
            } else if (f instanceof SettingsFragment) {
                ((SettingsFragment) f).updateViewsAfterThemeChange();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only grantResults[0] is checked, which belongs to fine location, the one permission
        // requested.
        if (requestCode == PERMISSION_REQUEST_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((RadarApplication) getApplication()).updateLocation();
            }

        }
    }
}
