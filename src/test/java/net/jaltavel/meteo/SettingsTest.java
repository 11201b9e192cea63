/*
 * Tests the settings tab: its rows, the location, theme and language choices made through list
 * dialogs, the privacy policy link and the about dialog. Setup serves weather for two cities that
 * differ only in temperature, then waits until the forecast shows the default city. Rows are read
 * as the settings list's shown texts after idling the looper, and a choice is made by clicking a
 * row, then an entry in the dialog it opens.
 */
package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.util.CityLocations;
import net.jaltavel.meteo.util.LocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.List;

import backend.BackendServer;

/**
 * The tall screen lets the forecast cards, including the next-days list, be laid out so their
 * views can be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    private ActivityController<ViewPagerActivity> controller;
    private ViewPagerActivity activity;

    @Before
    public void start() throws Exception {
        Path root = folder.getRoot().toPath();
        AppHarness.publish(root, "weather/weather.0.json", ForecastTest.WEATHER);
        // Recife's file differs only in temperature, 26 against 27, so the shown temperature tells
        // which file was loaded.
        AppHarness.publish(root, "weather/weather.3.json", ForecastTest.WEATHER.replace("\"27\"", "\"26\""));
        server = AppHarness.serve(root);
        controller = Robolectric.buildActivity(ViewPagerActivity.class).setup();
        activity = controller.get();
        AppHarness.runUntil(() -> "Brasil".equals(ForecastTest.cityShown(activity)));
    }

    @After
    public void stop() {
        server.close();
    }

    private ListView settings() {
        return activity.findViewById(android.R.id.list);
    }

    private List<String> rows() {
        // Idling first lets pending list updates land before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppHarness.texts(settings());
    }

    private void clickRow(int position) {
        // No row view is passed; the position doubles as the item id for the list's click
        // listener.
        settings().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's list dialog and picks the entry. */
    private void choose(int row, int entry) {
        clickRow(row);
        // The dialog opened by the click is the latest one Robolectric recorded.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        list.performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheCurrentValues() {
        // Each row yields its title, then its value, so five rows give ten strings.
        assertEquals(List.of("Location", "Current location", "Theme", "Modern", "Language", "English",
                "Privacy policy", "http://app-maker.example/common/privacy.html", "About", "Meteo 1.0.1"), rows());
    }

    @Test
    public void locationChoiceIsStoredShownAndLoaded() {
        clickRow(0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The location dialog holds one entry more than CityLocations.cityList.
        assertEquals(1 + CityLocations.cityList.size(), list.getAdapter().getCount());

        // Entry 13 must store Recife, show it as the row's value, and load Recife's file with its
        // 26º.
        choose(0, 13);
        assertEquals("Recife", LocationUtil.getPreferencesLocation(activity));
        assertEquals("Recife", rows().get(1));
        AppHarness.runUntil(() -> "Recife".equals(ForecastTest.cityShown(activity)));
        assertEquals("26º", ((TextView) activity.findViewById(R.id.temperature_now_textview)).getText().toString());
    }

    private int nextDayIcon() {
        // The forecast is rebuilt after a choice, so the wait lasts until an icon view exists
        // again.
        AppHarness.runUntil(() -> activity.findViewById(R.id.forecast_imageview) != null);
        ImageView icon = activity.findViewById(R.id.recyclerview_next_days).findViewById(R.id.forecast_imageview);
        // Robolectric's shadow records which drawable resource the image was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void themeChoiceSwitchesIconsAndRow() {
        // The default theme is Modern, and the next-day entry's code 296 maps to a drizzle icon in
        // both themes.
        assertEquals(R.drawable.forecast_modern_drizzle, nextDayIcon());

        // Entry 0 of the theme dialog is Classic; both the row value and the icon must follow it.
        choose(1, 0);
        assertEquals("Classic", rows().get(3));
        assertEquals(R.drawable.forecast_classic_drizzle, nextDayIcon());
    }

    private String tabTitles() {
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabs);
        // The strip's first child holds the tab title views, joined here with commas.
        return String.join(",", AppHarness.texts(tabs.getChildAt(0)));
    }

    @Test
    public void languageChoiceTranslatesTabsRowsAndForecast() {
        // Entry 1 is Portuguese; the change must reach the tab titles, the rows and the forecast
        // cards.
        choose(2, 1);
        assertEquals("Radar,Previsão,Configurações", tabTitles());
        assertEquals(List.of("Localização", "Localização atual", "Tema", "Moderno", "Idioma", "Português"), rows().subList(0, 6));
        List<String> forecast = AppHarness.texts(activity.findViewById(R.id.recyclerview));
        assertTrue(forecast.containsAll(List.of("Probabilidade de chuva: 40%", "Hoje", "Próximos dias", "Sensação térmica")));

        // Entry 0 brings English back everywhere.
        choose(2, 0);
        assertEquals("Radar,Forecast,Settings", tabTitles());
        assertEquals("English", rows().get(5));
        assertTrue(AppHarness.texts(activity.findViewById(R.id.recyclerview)).contains("Chance of rain: 40%"));
    }

    @Test
    public void languageChoiceAfterRecreationTranslatesTheShownRows() {
        // After recreation the pager shows restored fragments, which
        // ViewPagerAdapter.instantiateItem puts back in its list, so the choice still translates
        // the rows on screen.
        controller.recreate();
        activity = controller.get();
        choose(2, 1);
        assertEquals("Idioma", rows().get(4));
    }

    @Test
    public void privacyPolicyOpensItsUrl() {
        // Row 3 is the privacy policy; clicking it starts an ACTION_VIEW intent for its address.
        clickRow(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://app-maker.example/common/privacy.html", intent.getDataString());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        clickRow(4);
        // The about row shows the dialog fragment tagged about, whose message is the app name and
        // version.
        Dialog about = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about")).getDialog();
        assertEquals("Meteo 1.0.1", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }
}
