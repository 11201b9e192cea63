package net.jaltavel.meteo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.jaltavel.meteo.util.Config;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The host's part for the tests and RunApp: the data server's stand-in, the main looper turned
 * while the app's background tasks work, and what a screen shows.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /** Serves the folder and points the app's Config.BASE_URL at it. */
    public static BackendServer serve(Path root) throws IOException {
        BackendServer server = new BackendServer(root);
        Config.BASE_URL = server.url("meteo/br/");
        return server;
    }

    /** Publishes a file under meteo/br/ of the served folder, as the data server does. */
    public static void publish(Path root, String path, String content) throws IOException {
        Files.write(published(root, path), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a radar frame: a small image of one colour. */
    public static void publishFrame(Path root, String imageName, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ImageIO.write(image, "png", published(root, "radar/" + imageName).toFile());
    }

    private static Path published(Path root, String path) throws IOException {
        Path file = root.resolve("meteo/br/" + path);
        Files.createDirectories(file.getParent());
        return file;
    }

    /**
     * Turns the main looper in 10 ms steps of its clock, slower than real time, so that the app's
     * 15 s timeouts stay far off while its downloads run; fails after 20 s of real time.
     */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
