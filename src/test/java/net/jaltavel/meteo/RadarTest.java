/*
 * Tests the radar tab: the slideshow of frames, tap to pause and resume, retry after a download
 * timeout, and that the slideshow's timer ends once the activity is destroyed. publishRadar serves
 * radar.json with two frames and one-colour PNGs; MenuTest uses it too. Each test builds
 * ViewPagerActivity against the served folder and turns the main looper until the wanted state
 * shows.
 */
package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.app.RadarApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Publishes a radar.json with two frames, the newest (index 0) at 10:00. */
    static void publishRadar(Path root) throws Exception {
        // Frames are listed with index 1 first; the first test expects list entry 0, the shown
        // frame, to carry the 10:00 time of index 0.
        AppHarness.publish(root, "radar/radar.json", "{\"status\":\"ok\",\"images\":["
                + "{\"index\":\"1\",\"time\":\"2026-12-17 09:50h\",\"imageName\":\"b.png\"},"
                + "{\"index\":\"0\",\"time\":\"2026-12-17 10:00h\",\"imageName\":\"a.png\"}]}");
        // Distinct colours keep the two frames' images apart.
        AppHarness.publishFrame(root, "a.png", 0x1565C0);
        AppHarness.publishFrame(root, "b.png", 0xE53935);
    }

    @Test
    public void slideshowShowsTheFirstFrameWithItsTime() throws Exception {
        Path root = folder.getRoot().toPath();
        publishRadar(root);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            ImageView radarImage = activity.findViewById(R.id.radar_image);
            AppHarness.runUntil(() -> radarImage.getDrawable() != null);

            RadarApplication app = (RadarApplication) activity.getApplication();
            // The view must show the very bitmap held in list entry 0, its title only the hour
            // part of that frame's time, and the spinner must be gone.
            assertSame(app.getRadarImageList().get(0).imageBitmap, ((BitmapDrawable) radarImage.getDrawable()).getBitmap());
            assertEquals("10:00", ((TextView) activity.findViewById(R.id.radar_title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.image_spinner).getVisibility());
        }
    }

    @Test
    public void tapPausesAndResumesTheSlideshow() throws Exception {
        Path root = folder.getRoot().toPath();
        publishRadar(root);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            RadarApplication app = (RadarApplication) activity.getApplication();
            ImageView radarImage = activity.findViewById(R.id.radar_image);
            TextView time = activity.findViewById(R.id.radar_title);
            // Both bitmaps are waited for, so the resumed slideshow has a second frame to switch
            // to.
            AppHarness.runUntil(() -> radarImage.getDrawable() != null && app.getRadarImageList().get(1).imageBitmap != null);

            View overlay = activity.findViewById(R.id.overlay_view);
            // The first tap pauses: the pause icon shows and ten clock seconds leave the time text
            // unchanged.
            overlay.performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pause_image).getVisibility());
            String shown = time.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(shown, time.getText().toString());

            // The second tap resumes, showing the play icon and hiding the pause icon.
            overlay.performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.play_image).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.pause_image).getVisibility());
            // the two frames' times take turns at least every 4.5 s
            boolean changed = false;
            // 24 steps of 250 ms give 6 s of clock, above the 4.5 s bound, before the test fails.
            for (int i = 0; i < 24 && !changed; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                changed = !shown.equals(time.getText().toString());
            }
            assertTrue(changed);
        }
    }

    @Test
    public void retryAfterTimeoutDownloadsTheRadarAgain() throws Exception {
        Path root = folder.getRoot().toPath();

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            RadarApplication app = (RadarApplication) activity.getApplication();
            // With nothing published, the test waits until the radar list holds seven entries,
            // then advances 15 s of clock, the app's timeout, so both radar and weather show their
            // retry layouts.
            AppHarness.runUntil(() -> app.getRadarImageList().size() == 7);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.radar_retry_layout).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_retry_layout).getVisibility());

            // Retry hides the radar retry layout at once; with still nothing served, another 15 s
            // brings it back.
            activity.findViewById(R.id.retry_button).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.radar_retry_layout).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.radar_retry_layout).getVisibility());

            // Once frames are served, retry must load a frame, and the retry layout stays hidden.
            publishRadar(root);
            activity.findViewById(R.id.retry_button).performClick();
            ImageView radarImage = activity.findViewById(R.id.radar_image);
            AppHarness.runUntil(() -> radarImage.getDrawable() != null);
            assertEquals(View.GONE, activity.findViewById(R.id.radar_retry_layout).getVisibility());
        }
    }

    @Test
    public void slideshowStopsWhenTheScreenIsDestroyed() throws Exception {
        try (BackendServer server = AppHarness.serve(folder.getRoot().toPath())) {
            // The activity is built and torn down in one chain, before any download can complete.
            Robolectric.buildActivity(ViewPagerActivity.class).setup().pause().stop().destroy();
            // Advances 20 s of clock, past the 15 s timeouts, so tasks posted with those delays
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            // results of downloads still under way may follow; a loop left running keeps the queue full
            AppHarness.runUntil(() -> Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
        }
    }
}
