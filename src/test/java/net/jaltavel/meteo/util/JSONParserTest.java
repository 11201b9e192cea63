/*
 * Calls JSONParser.doInBackground directly with hand-written radar JSON, with the test itself as
 * the listener. Each callback therefore lands in parsed or failures and can be asserted right
 * after the call.
 */
package net.jaltavel.meteo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.jaltavel.meteo.listener.JSONParseCompletedListener;
import net.jaltavel.meteo.model.RadarImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest implements JSONParseCompletedListener {

    private List<RadarImage> parsed;
    private int failures;

    @Override
    public void onJSONParseCompleted(List<RadarImage> radarImageList) {
        parsed = radarImageList;
    }

    @Override
    public void onJSONParseFailed() {
        failures++;
    }

    private void parse(String json) {
        // Calling doInBackground directly, not through execute, means the assertions rely on the
        // listener being called within this call.
        new JSONParser(this).doInBackground(json);
    }

    @Test
    public void anotherStatusOrMalformedJsonFails() {
        parse("{\"status\":\"error\",\"images\":[{\"index\":\"0\"}]}");
        parse("{\"status\":\"ok\",");
        assertEquals(2, failures);
        // Both inputs fail: a status other than "ok", and truncated text. parsed stays null, so a
        // failure never also delivers a list.
        assertNull(parsed);
    }

    @Test
    public void missingOrEmptyImagesReportNothing() {
        parse("{\"status\":\"ok\"}");
        // Capital "OK" is not counted as a failure, and neither a missing nor an empty images
        // array reaches onJSONParseCompleted.
        parse("{\"status\":\"OK\",\"images\":[]}");
        assertEquals(0, failures);
        assertNull(parsed);
    }

    @Test
    public void indexDecidesTheSlot() {
        parse("{\"status\":\"ok\",\"images\":[{\"index\":\"5\",\"time\":\"2026-12-17 10:00h\",\"imageName\":\"f.png\"}]}");
        RadarImage image = parsed.get(0);
        // The only entry in the array gets position 5, not 0, so position is taken from its index
        // field rather than its place in the array.
        assertEquals(5, image.position);
        assertEquals("2026-12-17 10:00h", image.imageDescription);
        assertEquals("f.png", image.imageUrl);
    }
}
