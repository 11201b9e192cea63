package net.jaltavel.meteo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    @Test
    public void unchangedRadarJsonIsNotParsedAgain() {
        DataHandler dataHandler = new DataHandler(RuntimeEnvironment.getApplication(), null);
        dataHandler.onJSONDownloadCompleted("{}");
        assertEquals(7, dataHandler.getRadarImageList().size());

        dataHandler.getRadarImageList().clear();
        dataHandler.onJSONDownloadCompleted("{}");
        assertEquals(0, dataHandler.getRadarImageList().size());

        dataHandler.onJSONDownloadCompleted("{ }");
        assertEquals(7, dataHandler.getRadarImageList().size());
    }
}
