package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void slideshowShowsTheFirstFrameWithItsTime() throws Exception {
        Path root = folder.getRoot().toPath();
        AppHarness.publish(root, "radar/radar.json", "{\"status\":\"ok\",\"images\":["
                + "{\"index\":\"1\",\"time\":\"2026-12-17 09:50h\",\"imageName\":\"b.png\"},"
                + "{\"index\":\"0\",\"time\":\"2026-12-17 10:00h\",\"imageName\":\"a.png\"}]}");
        AppHarness.publishFrame(root, "a.png", 0x1565C0);
        AppHarness.publishFrame(root, "b.png", 0xE53935);

        try (BackendServer server = AppHarness.serve(root)) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            ImageView radarImage = activity.findViewById(R.id.radar_image);
            AppHarness.runUntil(() -> radarImage.getDrawable() != null);

            RadarApplication app = (RadarApplication) activity.getApplication();
            assertSame(app.getRadarImageList().get(0).imageBitmap, ((BitmapDrawable) radarImage.getDrawable()).getBitmap());
            assertEquals("10:00", ((TextView) activity.findViewById(R.id.radar_title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.image_spinner).getVisibility());
        }
    }
}
