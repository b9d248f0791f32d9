/*
 * Robolectric tests of the category screen and the list screen, Listwallpper, run against
 * JokeApiRule's local HTTP server, which lists one picture per category. The helpers follow the
 * path a user takes, from the launcher button to a tile to the list, by building each activity
 * from the intent the previous one started. Listwallpper.frameArrayList and
 * Funny_tablistActivity.id are static, so each check reads the state left by the most recently
 * opened screen, and opening a later screen overwrites it.
 */
package com.evrifen.funnyjokes;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrifen.funnyjokes.Funny_jokes.Funny_tablistActivity;
import com.evrifen.funnyjokes.Funny_jokes.Listwallpper;
import com.evrifen.funnyjokes.Funny_jokes.constant.GIFImage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static com.evrifen.funnyjokes.JokeApiRule.waitFor;
import static com.evrifen.funnyjokes.StartActivityTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JokeListTest {
    /**
     * Tile view ids in category order: index i here matches CATEGORIES[i], TITLES[i] and
     * BUNDLED[i] in the rule and in this class.
     */
    static final int[] TILES = {R.id.fl1, R.id.fl2, R.id.fl3, R.id.fl4, R.id.fl5, R.id.fl6};
    /**
     * Header texts expected in R.id.txt; they are spelled differently from the API category names
     * in JokeApiRule.CATEGORIES.
     */
    static final String[] TITLES = {"Daily For Whatsapp", "Daily new jokes", "English Jokes",
            "Funny Friends Jokes", "Husband-Wife Jokes", "Santa-Banta Jokes"};
    /**
     * Drawable ids of the three pictures each category shows before the server's; the list stores
     * each one as its id in decimal text, which is what the String.valueOf check compares.
     */
    static final int[][] BUNDLED = {{R.drawable.joke1, R.drawable.joke6, R.drawable.joke11},
            {R.drawable.joke2, R.drawable.joke7, R.drawable.joke12}, {R.drawable.joke3, R.drawable.joke8, R.drawable.joke13},
            {R.drawable.joke4, R.drawable.joke9, R.drawable.joke14}, {R.drawable.joke5, R.drawable.joke10, R.drawable.joke15},
            {R.drawable.joke16, R.drawable.joke17, R.drawable.joke18}};

    /**
     * Fresh for every test: a new temp folder with one picture per category, a server on a free
     * port and the JVM proxy pointed at it, all undone afterwards.
     */
    @Rule
    public JokeApiRule jokeApi = new JokeApiRule();

    /**
     * Builds a new StartActivity and taps btnStart; follow then builds the category screen from
     * the intent that the tap recorded.
     */
    static Funny_tablistActivity openCategories() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        return follow(start, Funny_tablistActivity.class);
    }

    /**
     * From the app's start, opens the list of the category with the given tile index.
     */
    static Listwallpper openCategory(int category) {
        Funny_tablistActivity categories = openCategories();
        categories.findViewById(TILES[category]).performClick();
        // Funny_tablistActivity.id is one-based: tile 0 sets it to 1, tile 5 to 6.
        assertEquals(category + 1, Funny_tablistActivity.id);
        return follow(categories, Listwallpper.class);
    }

    static RecyclerView grid(Listwallpper list) {
        return list.findViewById(R.id.gif_list);
    }

    static boolean showsNoJokes(Listwallpper list) {
        return list.findViewById(R.id.no_gif_list).getVisibility() == View.VISIBLE;
    }

    /**
     * Each tile opens its own category, whose grid shows its three bundled pictures
     * and then the one that the joke API lists for it; ivBack closes the category screen.
     */
    @Test
    public void tilesOpenTheirCategoryGrids() throws Exception {
        for (int category = 0; category < TILES.length; category++) {
            final Listwallpper list = openCategory(category);
            assertEquals(TITLES[category], ((TextView) list.findViewById(R.id.txt)).getText().toString());
            // Online, the adapter only appears once the API answer is handled on the main looper,
            // so waitFor idles that looper until it is set.
            waitFor(() -> grid(list).getAdapter() != null);
            // 3 bundled + 1 from the server, because JokeApiRule puts exactly one picture in each
            // category folder.
            assertEquals(4, grid(list).getAdapter().getItemCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(String.valueOf(BUNDLED[category][i]), Listwallpper.frameArrayList.get(i).getImagepath());
            }
            GIFImage fromServer = Listwallpper.frameArrayList.get(3);
            // isdrawable false marks an entry that came from the API rather than from the bundled
            // drawables.
            assertFalse(fromServer.isdrawable());
            // The server keeps in its listed URLs the host that the app asked for, and the proxy
            // setting routes that host back to the local server.
            assertTrue(fromServer.getImagepath(), fromServer.getImagepath().startsWith("http://joke-api.example/files/"));
            assertFalse(showsNoJokes(list));
        }
        // A separate category screen is opened for the ivBack check, because the loop above only
        // left list screens to inspect.
        Funny_tablistActivity categories = openCategories();
        categories.findViewById(R.id.ivBack).performClick();
        assertTrue(categories.isFinishing());
    }

    /**
     * A tap on a card opens ShareActivity with that picture; Iv_back_imglist closes the list.
     */
    @Test
    public void cardOpensShareScreen() throws Exception {
        // Position 3 is the server picture, the first one after the three bundled ones.
        final Listwallpper list = openCategory(0);
        // The view holder exists only after the adapter is set and the RecyclerView has laid out
        // that row.
        waitFor(() -> grid(list).findViewHolderForAdapterPosition(3) != null);
        grid(list).findViewHolderForAdapterPosition(3).itemView.performClick();
        // The whole GIFImage travels as a Serializable extra under the key imagePath, not just its
        // path string.
        GIFImage opened = (GIFImage) shadowOf(list).getNextStartedActivity().getSerializableExtra("imagePath");
        assertEquals(Listwallpper.frameArrayList.get(3).getImagepath(), opened.getImagepath());
        assertFalse(opened.isdrawable());
        list.findViewById(R.id.Iv_back_imglist).performClick();
        assertTrue(list.isFinishing());
    }

    /**
     * Offline the bundled three show; status false and a failed request show the no_gif_list text.
     */
    @Test
    public void listFailures() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) openCategories().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the real network can be restored after the offline case.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Listwallpper offline = openCategory(1);
        assertEquals(3, grid(offline).getAdapter().getItemCount());
        assertFalse(showsNoJokes(offline));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The picture has to go first, because File.delete fails on a folder that is not empty;
        // with the folder gone the server answers status false for this category.
        assertTrue(jokeApi.picture(2).delete() && jokeApi.picture(2).getParentFile().delete());
        final Listwallpper unknown = openCategory(2);
        waitFor(() -> showsNoJokes(unknown));

        // With the server stopped, the connection through the proxy fails and the request takes
        // Volley's error path.
        jokeApi.server.stop(0);
        final Listwallpper failed = openCategory(3);
        waitFor(() -> showsNoJokes(failed));
    }

    /**
     * A request still pending when the screen is rotated adds nothing to the new screen's list.
     */
    @Test
    public void rotationDropsPendingAnswer() throws Exception {
        // The server answers nothing until the rotation is done.
        CountDownLatch holding = new CountDownLatch(1), rotated = new CountDownLatch(1);
        // The server's default dispatcher handles one exchange at a time, so while this handler
        // blocks, every request the list screens send waits behind it.
        jokeApi.server.createContext("/hold", exchange -> {
            holding.countDown();
            try {
                rotated.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.close();
        });
        // A raw socket sends the /hold request from the test thread without waiting for any
        // answer.
        Socket hold = new Socket("127.0.0.1", jokeApi.server.getAddress().getPort());
        hold.getOutputStream().write("GET /hold HTTP/1.1\r\nHost: hold\r\n\r\n".getBytes());
        // Returns once the handler is running, so the server is already blocked when the list
        // screen asks for jokes.
        holding.await();

        Funny_tablistActivity categories = openCategories();
        categories.findViewById(TILES[0]).performClick();
        // Built by hand instead of with follow, so that the controller is kept for recreate().
        ActivityController<Listwallpper> screen = Robolectric.buildActivity(Listwallpper.class,
                shadowOf(categories).getNextStartedActivity()).setup();
        // Destroys the first screen and builds a new one while the first screen's request is still
        // waiting behind /hold.
        screen.recreate();
        // Releasing the latch and closing the socket lets the server answer the queued requests of
        // both the old screen and the new one.
        rotated.countDown();
        hold.close();
        waitFor(() -> grid(screen.get()).getAdapter() != null);
        // The extra sleep and idle give the old screen's answer time to be delivered; a size of 4
        // shows that it added no second server entry to the shared static list.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, Listwallpper.frameArrayList.size());
    }

    /**
     * The list asks for READ_EXTERNAL_STORAGE, and asks again after a denial, but not once the
     * user said not to ask again.
     */
    @Test
    public void asksForStorageAgainAfterDenial() {
        Listwallpper list = openCategory(4);
        // No storage permission is granted in this test class, so opening the list records exactly
        // one permission request.
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // With the rationale flag true, a denial is an ordinary one, and the list asks again with
        // a new request object.
        shadowOf(list.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadowOf(list).getLastRequestedPermission();
        assertNotSame(asked, again);

        // A rationale of false after a denial is how Android reports "don't ask again"; no new
        // request is made, so the last one is still the same object.
        shadowOf(list.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        list.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(again, shadowOf(list).getLastRequestedPermission());
    }
}
