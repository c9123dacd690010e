/*
 * Test support for the screen tests. The constructor registers Picasso's provider and starts an
 * HTTP server on a free loopback port. serve and feed attach fixed responses to that server and
 * return their full URLs for the screens to fetch. waitFor drives Robolectric's main looper until
 * the screen has reacted, and shows searches a view tree for a message.
 */
package com.solmerix.lofiwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The host's part for the tests: Picasso's provider, and feeds and images served from this machine. */
class Feeds {
    final HttpServer server;
    final String base;

    Feeds() throws IOException {
        // Picasso's get() takes its context from this provider, so the provider must exist before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    String serve(String path, int status, byte[] body) {
        // Each path can be served only once per server, because a second createContext for the
        // same path throws.
        server.createContext(path, exchange -> {
            // A zero-length body goes out as an empty chunked response, because 0 here means an
            // unknown length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return base + path;
    }

    /** A feed of entries given as image path and category pairs, each image a solid colour. */
    String feed(String path, String... imageAndCategory) {
        StringBuilder json = new StringBuilder("{\"wops\":[");
        // Arguments come in pairs, so an odd count throws when i + 1 runs past the end.
        for (int i = 0; i < imageAndCategory.length; i += 2) {
            // Each entry gets its own colour: i = 0, 2, 4 give 0xFF003000, 0xFF009000 and
            // 0xFF00F000.
            String img = serve(imageAndCategory[i], 200, png(0xFF000000 | (0x3000 * (i + 1))));
            // URLs and categories go in unescaped, so they must contain no quote or backslash.
            json.append(i == 0 ? "" : ",").append("{\"img\":\"").append(img)
                    .append("\",\"cat\":\"").append(imageAndCategory[i + 1]).append("\"}");
        }
        return serve(path, 200, json.append("]}").toString().getBytes());
    }

    static byte[] png(int color) {
        // The image is 9 by 16 pixels, the same shape as the grid cells.
        Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper, whose messages answer Volley, AsyncTask and Picasso, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 400 rounds; each advances the looper clock by 50 ms and sleeps 10 ms of
        // real time so the server and worker threads can answer.
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Whether a view under root shows exactly this text, as a Snackbar's message does. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
