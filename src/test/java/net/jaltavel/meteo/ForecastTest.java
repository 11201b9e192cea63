/*
 * Robolectric tests of the forecast page, each serving a temporary folder as the data server and
 * turning the main looper until ViewPagerActivity shows the served weather. WEATHER is the shared
 * city file that the other test classes publish too. City choice comes from a faked last known GPS
 * fix: with the location permission, granted at start or later, the nearest city's file must be
 * loaded. cityShown reads the shown city name that these tests and SettingsTest wait on.
 */
package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.fragment.WeatherFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.List;

import backend.BackendServer;

/**
 * The tall h2000dp screen lets more of the recycler view's cards be laid out, so texts() can reach
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForecastTest {

    /** A city's weather file as the data server publishes it. */
    static final String WEATHER = "{\"data\":{\"temperature\":\"27\",\"code\":\"113\",\"feels_like\":\"29\","
            + "\"humidity\":\"70\",\"forecast\":["
            + "{\"max\":\"31\",\"min\":\"21\",\"rain\":\"40\",\"rain_unit\":\"%\"},"
            + "{\"date\":\"2026-12-18\",\"code\":\"296\",\"max\":\"30\",\"min\":\"22\",\"rain\":\"80\",\"rain_unit\":\"%\"}],"
            + "\"hourly\":["
            + "{\"hour\":\"9:00\",\"temperature\":\"24\",\"rain\":\"10\",\"rain_unit\":\"%\",\"code\":\"113\"},"
            + "{\"hour\":\"12:00\",\"temperature\":\"28\",\"rain\":\"20\",\"rain_unit\":\"%\",\"code\":\"116\"}]}}";

    /**
     * A fresh folder per test keeps files published by one test away from the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cardsShowTheServedCity() throws Exception {
        Path root = folder.getRoot().toPath();
        // Only weather.0.json is served, and without a location permission the test expects its
        // city label, Brasil.
        AppHarness.publish(root, "weather/weather.0.json", WEATHER);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            View weatherLayout = activity.findViewById(R.id.weather_layout);
            // While the download runs, the loading layout is the one shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_loading_layout).getVisibility());
            AppHarness.runUntil(() -> weatherLayout.getVisibility() == View.VISIBLE);
            // Runs whatever was posted to the main looper by the time the layout turned visible,
            // so the cards are bound before their texts are read.
            shadowOf(Looper.getMainLooper()).idle();

            // Texts come in layout order: 0 is the city, 2 the current temperature, 3 and 4 the
            // first forecast entry's max and min, and 5 its rain, built from rain "40" and
            // rain_unit "%" into "Chance of rain: 40%".
            List<String> texts = AppHarness.texts(activity.findViewById(R.id.recyclerview));
            assertEquals("Brasil", texts.get(0));
            assertEquals("27º", texts.get(2));
            assertEquals("31º", texts.get(3));
            assertEquals("21º", texts.get(4));
            assertEquals("Chance of rain: 40%", texts.get(5));
            // Two hourly entries in WEATHER give two children in the today list.
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_today)).getChildCount());
            // The second forecast entry becomes a next-days row, its date shown as a weekday, with
            // 30º, 22º and 80%; feels_like and humidity appear beside their labels.
            assertTrue(texts.containsAll(List.of("9:00", "24º", "12:00", "28º", "Fri", "30º", "22º", "80%",
                    "Feels like", "29º", "Humidity", "70%")));
        }
    }

    /** A last known fix in Recife, whose weather file is weather.3.json. */
    private Path servedCitiesWithAFixInRecife() throws Exception {
        Path root = folder.getRoot().toPath();
        AppHarness.publish(root, "weather/weather.0.json", WEATHER);
        // Both cities serve the same file, so only the shown city name tells which one was loaded.
        AppHarness.publish(root, "weather/weather.3.json", WEATHER);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-8.1);
        fix.setLongitude(-34.9);
        // The fix carries the current time instead of the zero a new Location starts with.
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's location manager hands this fix back as the GPS provider's last known
        // location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return root;
    }

    @Test
    public void currentLocationPicksTheNearestCity() throws Exception {
        Path root = servedCitiesWithAFixInRecife();
        // Granting before the activity is built lets the app read the fix at startup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            // Passes once the city reads Recife; runUntil fails the test after 20 s of real time
            // otherwise.
            AppHarness.runUntil(() -> "Recife".equals(cityShown(activity)));
        }
    }

    @Test
    public void grantingThePermissionLaterUpdatesTheLocation() throws Exception {
        Path root = servedCitiesWithAFixInRecife();

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            // Without the permission the app stays on the city of weather.0.json.
            AppHarness.runUntil(() -> "Brasil".equals(cityShown(activity)));

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Robolectric shows no permission dialog, so the test grants the permission and calls
            // the result callback itself, as the system would after the user accepts.
            activity.onRequestPermissionsResult(ViewPagerActivity.PERMISSION_REQUEST_LOCATION,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
            AppHarness.runUntil(() -> "Recife".equals(cityShown(activity)));
        }
    }

    @Test
    public void weatherReachingADetachedPageIsIgnored() {
        // A fragment never attached to an activity receives the completion callback; the test
        // passes only if this throws nothing.
        new WeatherFragment().onWeatherCompleted();
    }

    static String cityShown(ViewPagerActivity activity) {
        TextView city = activity.findViewById(R.id.location_now_textview);
        // Null while the city view is not inflated yet, so the waits keep polling instead of
        // failing.
        return city == null ? null : city.getText().toString();
    }
}
