package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.jaltavel.meteo.activity.ViewPagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.List;

import backend.BackendServer;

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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cardsShowTheServedCity() throws Exception {
        Path root = folder.getRoot().toPath();
        AppHarness.publish(root, "weather/weather.10.json", WEATHER);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            View weatherLayout = activity.findViewById(R.id.weather_layout);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_loading_layout).getVisibility());
            AppHarness.runUntil(() -> weatherLayout.getVisibility() == View.VISIBLE);
            AppHarness.runUntil(() -> true);

            List<String> texts = AppHarness.texts(activity.findViewById(R.id.recyclerview));
            assertEquals("Brasil", texts.get(0));
            assertEquals("27º", texts.get(2));
            assertEquals("31º", texts.get(3));
            assertEquals("21º", texts.get(4));
            assertEquals("Chance of rain: 40%", texts.get(5));
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_today)).getChildCount());
            assertTrue(texts.containsAll(List.of("9:00", "24º", "12:00", "28º", "Fri", "30º", "22º", "80%",
                    "Feels like", "29º", "Humidity", "70%")));
        }
    }
}
