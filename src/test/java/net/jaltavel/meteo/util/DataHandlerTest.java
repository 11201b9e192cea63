/*
 * Feeds radar JSON strings straight into DataHandler and pins three behaviours. Identical text is
 * skipped. A change builds a new list instead of refilling the one already returned. Text that is
 * not JSON reaches the listener's failure callback.
 */
package net.jaltavel.meteo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.jaltavel.meteo.AppHarness;
import net.jaltavel.meteo.listener.DataHandlerListener;
import net.jaltavel.meteo.model.RadarImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    @Test
    public void unchangedRadarJsonIsNotParsedAgain() {
        DataHandler dataHandler = new DataHandler(RuntimeEnvironment.getApplication(), null);
        dataHandler.onJSONDownloadCompleted("{}");
        // Seven entries are expected even from "{}", which holds no images, so the list length
        // does not follow from the text.
        assertEquals(7, dataHandler.getRadarImageList().size());

        // Clearing the returned list and sending the same text again leaves it empty, so an
        // unchanged string rebuilds nothing.
        dataHandler.getRadarImageList().clear();
        dataHandler.onJSONDownloadCompleted("{}");
        assertEquals(0, dataHandler.getRadarImageList().size());

        // "{ }" differs from "{}" only by a space, yet it counts as new data, so the comparison is
        // on the raw characters, not on the parsed content.
        dataHandler.onJSONDownloadCompleted("{ }");
        assertEquals(7, dataHandler.getRadarImageList().size());
    }

    @Test
    public void aNewRadarCycleLeavesTheListShownUntilThenAlone() {
        DataHandler dataHandler = new DataHandler(RuntimeEnvironment.getApplication(), null);
        dataHandler.onJSONDownloadCompleted("{}");
        List<RadarImage> shown = dataHandler.getRadarImageList();
        RadarImage frame = shown.get(0);

        // The list held from the first cycle keeps its seven entries and the same first frame
        // object, so a new cycle fills a fresh list rather than clearing or refilling the one
        // handed out.
        dataHandler.onJSONDownloadCompleted("{ }");
        assertEquals(7, shown.size());
        assertSame(frame, shown.get(0));
    }

    @Test
    public void unreadableRadarJsonIsReportedAsAFailure() {
        AtomicBoolean failed = new AtomicBoolean();
        DataHandler dataHandler = new DataHandler(RuntimeEnvironment.getApplication(), new DataHandlerListener() {
            @Override
            public void onRadarImageReady(List<RadarImage> radarImageList) {
            }

            @Override
            public void onRadarImageFailed() {
                failed.set(true);
            }
        });
        dataHandler.onJSONDownloadCompleted("<html>");
        // The flag is checked through AppHarness.runUntil rather than asserted at once. An
        // AtomicBoolean is used because the anonymous listener can only capture an effectively
        // final variable, so it needs a mutable holder.
        AppHarness.runUntil(failed::get);
    }
}
