/*
 * Runs the app once for a person to look at, asserting nothing: it serves stubs/www or the folder
 * given by -Dwww, then waits until a radar frame and the weather are shown. It then visits the
 * three tabs in turn, printing each title and either the radar time or the page's texts, and saves
 * a PNG of the whole window for each into target/.
 */
package net.jaltavel.meteo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jaltavel.meteo.activity.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * Starts the app as Android does, against the data server's stand-in over stubs/www (or the folder
 * given with -Dwww=...), and shows what its three tabs show:
 * mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The www system property overrides the folder; toAbsolutePath resolves a relative one
        // against the working directory.
        try (BackendServer server = AppHarness.serve(Paths.get(System.getProperty("www", "stubs/www")).toAbsolutePath())) {
            ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
            ImageView radarImage = activity.findViewById(R.id.radar_image);
            View weatherLayout = activity.findViewById(R.id.weather_layout);
            // Waits for both sources, so every tab has its data before it is printed.
            AppHarness.runUntil(() -> radarImage.getDrawable() != null && weatherLayout.getVisibility() == View.VISIBLE);

            ViewPager pager = activity.findViewById(R.id.viewpager);
            // Entries line up with tab numbers; entry 0 is never passed to texts, since tab 0
            // prints the radar time instead.
            View[] pages = {activity.findViewById(R.id.overlay_view).getRootView(), weatherLayout, activity.findViewById(android.R.id.list)};
            for (int tab = 0; tab < 3; tab++) {
                // false switches without the scroll animation, and idle lets the pager settle
                // before anything is read.
                pager.setCurrentItem(tab, false);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== tab " + (tab + 1) + ": " + pager.getAdapter().getPageTitle(tab));
                if (tab == 0) {
                    System.out.println("time: " + ((TextView) activity.findViewById(R.id.radar_title)).getText()
                            + ", frame on screen: " + (radarImage.getDrawable() != null));
                } else {
                    for (String text : AppHarness.texts(pages[tab])) {
                        System.out.println(text);
                    }
                }
                View decor = activity.getWindow().getDecorView();
                // Under the NATIVE graphics mode, drawing the decor view fills this bitmap, sized
                // to the laid-out window, with real pixels.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // Files are named tab1 to tab3 after the tab and are overwritten on each run.
                try (OutputStream out = new FileOutputStream("target/tab" + (tab + 1) + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
