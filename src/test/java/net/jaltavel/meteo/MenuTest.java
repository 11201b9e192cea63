/*
 * Tests the menu's share and refresh items and the periodic update, against a served folder
 * holding both weather and radar. Setup waits until both downloads have finished; publishUpdate
 * then rewrites the served files, and runUntilUpdated waits until RadarApplication holds the new
 * temperature and the new newest frame time. Once the activity is stopped, no further update may
 * land.
 */
package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.app.RadarApplication;
import net.jaltavel.meteo.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;

import backend.BackendServer;

/** Share and refresh from the menu, and the periodic update. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path root;
    private BackendServer server;
    private ActivityController<ViewPagerActivity> controller;
    private RadarApplication app;

    @Before
    public void start() throws Exception {
        root = folder.getRoot().toPath();
        AppHarness.publish(root, "weather/weather.0.json", ForecastTest.WEATHER);
        RadarTest.publishRadar(root);
        server = AppHarness.serve(root);
        controller = Robolectric.buildActivity(ViewPagerActivity.class).setup();
        app = (RadarApplication) controller.get().getApplication();
        // Waiting for the weather and the first frame's bitmap means any later change can only
        // come from a new fetch.
        AppHarness.runUntil(() -> app.getLastKnownWeatherCondition() != null && app.getRadarImageList().get(0).imageBitmap != null);
    }

    @After
    public void stop() {
        server.close();
    }

    /** Publishes new weather and a new newest radar frame time. */
    private void publishUpdate(String temperature, String time) throws Exception {
        // The quoted "27" occurs once in WEATHER, the current temperature, so only that value
        // changes.
        AppHarness.publish(root, "weather/weather.0.json", ForecastTest.WEATHER.replace("\"27\"", "\"" + temperature + "\""));
        // The new radar.json lists one frame, index 0, reusing a.png, so only its time shows that
        // the list was fetched again.
        AppHarness.publish(root, "radar/radar.json", "{\"status\":\"ok\",\"images\":["
                + "{\"index\":\"0\",\"time\":\"2026-12-17 " + time + "h\",\"imageName\":\"a.png\"}]}");
    }

    private void runUntilUpdated(String temperature, String time) {
        // Both conditions must hold, so a fetch that updates only one of the two sources keeps the
        // wait going.
        AppHarness.runUntil(() -> temperature.equals(app.getLastKnownWeatherCondition().getTemperature())
                && ("2026-12-17 " + time + "h").equals(app.getRadarImageList().get(0).imageDescription));
    }

    @Test
    public void shareSendsTheShareText() {
        // The share item must start an ACTION_SEND intent whose text extra is Config.SHARE_TEXT.
        shadowOf(controller.get()).clickMenuItem(R.id.action_share);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(Config.SHARE_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refreshFetchesRadarAndWeatherAgain() throws Exception {
        publishUpdate("15", "10:10");
        shadowOf(controller.get()).clickMenuItem(R.id.action_refresh);
        // The toast appears at once, before any data arrives.
        assertEquals(controller.get().getString(R.string.refreshing_data), ShadowToast.getTextOfLatestToast());
        runUntilUpdated("15", "10:10");
    }

    @Test
    public void updatesEveryFiveMinutesUntilStopped() throws Exception {
        publishUpdate("16", "10:10");
        // Advancing the looper clock by five minutes fires the periodic update; runUntil then
        // gives the downloads real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        runUntilUpdated("16", "10:10");

        // After pause and stop, ten more clock minutes must leave the values at 16 and 10:10.
        controller.pause().stop();
        publishUpdate("17", "10:20");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The real second gives any download started anyway time to finish, and idle then delivers
        // its result before the checks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16", app.getLastKnownWeatherCondition().getTemperature());
        assertEquals("2026-12-17 10:10h", app.getRadarImageList().get(0).imageDescription);
    }
}
