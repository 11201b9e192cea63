/*
 * Starts the main pager activity under Robolectric and checks several things in one pass: the
 * application class, the action bar title, the three tab labels in order, the pager's page count,
 * and that a fine-location permission request was made during startup.
 */
package net.jaltavel.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import net.jaltavel.meteo.activity.ViewPagerActivity;
import net.jaltavel.meteo.app.RadarApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void activityShowsAppNameAndThreeTabsAndAsksForLocation() {
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // views exist and the permission request has been made before anything is asserted.
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof RadarApplication);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabs);
        // The test reads the tab views from the strip's first child, a LinearLayout, rather than
        // from the strip itself, so both the count and the labels come from that inner row.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        int[] titles = {R.string.title_section1, R.string.title_section2, R.string.title_section3};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // getLastRequestedPermission gives only the most recent request, and only its first entry
        // is checked, so a later request made during setup would replace the one checked here.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
