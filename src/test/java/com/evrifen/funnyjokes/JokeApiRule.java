package com.evrifen.funnyjokes;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import jokeapi.JokeApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the joke API stand-in over a folder with one picture for each category (a copy of a
 * bundled one) and points the JVM's HTTP proxy at it, as the README says.
 */
public class JokeApiRule extends TemporaryFolder {
    /** The category names that constant.java asks for, in tile order. */
    public static final String[] CATEGORIES = {"Daily For Whats App", "Daily New Joke", "English Joke",
            "Funny Joke", "Husband Wife Joke", "Santa Banta"};
    public HttpServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        for (String category : CATEGORIES) {
            File picture = new File(newFolder(category), "picture.png");
            try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.ic_share_black)) {
                Files.copy(in, picture.toPath());
            }
        }
        server = JokeApiServer.start(getRoot(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        super.after();
    }

    public File picture(int category) {
        return new File(new File(getRoot(), CATEGORIES[category]), "picture.png");
    }

    /**
     * Runs the main looper, where Volley and Glide answer, until done says true.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        assertTrue("timed out", done.call());
    }
}
