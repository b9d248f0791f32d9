/*
 * Robolectric tests of ShareActivity, the screen a grid card opens, and of ShareingActivity, which
 * shows a saved picture and sends it on to other apps. Each test reaches these screens from the
 * launcher through the first category's list, where JokeApiRule's server supplies the fourth
 * picture. Before every test, freshPhone resets the static storage root, mounts storage and grants
 * both storage permissions. Download writes into Glob.Edit_Folder_name under external storage, and
 * Share writes into a .images folder there.
 */
package com.evrifen.funnyjokes;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.evrifen.funnyjokes.Funny_jokes.Listwallpper;
import com.evrifen.funnyjokes.Funny_jokes.Utility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.evrifen.funnyjokes.JokeApiRule.waitFor;
import static com.evrifen.funnyjokes.JokeListTest.grid;
import static com.evrifen.funnyjokes.JokeListTest.openCategory;
import static com.evrifen.funnyjokes.StartActivityTest.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Grid positions in the first category: 0 is its first bundled drawable, joke1, and 3 is the
     * picture from the server.
     */
    static final int BUNDLED = 0, FROM_SERVER = 3;

    @Rule
    public JokeApiRule jokeApi = new JokeApiRule();

    @Before
    public void freshPhone() {
        // Each test is a new phone with its own storage, but the app's classes stay loaded between
        // tests: read the storage root again, as a new app process would when Utility loads.
        Utility.RootPath = Environment.getExternalStorageDirectory().getPath();
        // Download needs mounted storage; downloadSavesJpeg switches it to removed partway through
        // its own test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted to the application up front, so the storage writes that the tests trigger are
        // permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * From the app's start, opens the first category's picture at the given grid position.
     */
    static ShareActivity openJoke(int position) throws Exception {
        final Listwallpper list = openCategory(0);
        // Waits for the server row even when a bundled position is opened, so the grid is complete
        // before the click.
        waitFor(() -> grid(list).findViewHolderForAdapterPosition(FROM_SERVER) != null);
        grid(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(list, ShareActivity.class);
    }

    static int pixel(Activity activity, int view) {
        Drawable drawable = ((ImageView) activity.findViewById(view)).getDrawable();
        // Pictures loaded by Glide arrive as GlideBitmapDrawable and bundled ones as
        // BitmapDrawable; either way, the top-left pixel of the bitmap tells the two pictures
        // apart.
        Bitmap bitmap = drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                : ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    /**
     * A bundled picture and a server picture both show; ivBack closes the screen.
     */
    @Test
    public void showsBundledAndServerPictures() throws Exception {
        ShareActivity bundled = openJoke(BUNDLED);
        // A bundled picture is set at once, so no wait is needed before reading its pixel.
        assertEquals(0xffe54444, pixel(bundled, R.id.finalimg));
        bundled.findViewById(R.id.ivBack).performClick();
        assertTrue(bundled.isFinishing());

        final ShareActivity fromServer = openJoke(FROM_SERVER);
        // Glide delivers on the main looper, so the drawable stays null until waitFor has idled
        // that looper.
        waitFor(() -> ((ImageView) fromServer.findViewById(R.id.finalimg)).getDrawable() != null);
        // The server picture is JokeApiRule's copy of ic_share_black, so its pixel differs from
        // joke1's.
        assertEquals(0xff212121, pixel(fromServer, R.id.finalimg));
    }

    /**
     * Download saves the picture as a JPEG and opens ShareingActivity with it; with no
     * storage mounted it says so and writes nothing.
     */
    @Test
    public void downloadSavesJpeg() throws Exception {
        // A thousand earlier saves: the new one must keep them all.
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        // mkdirs succeeds only if the folder is absent, which holds on this fresh storage.
        assertTrue(folder.mkdirs());
        // Files Image-0 to Image-999 already exist, so the new save needs a name outside that
        // range; the count of 1001 below shows that none of them was overwritten.
        for (int n = 0; n < 1000; n++) {
            assertTrue(new File(folder, "Image-" + n + ".jpg").createNewFile());
        }
        ShareActivity share = openJoke(BUNDLED);
        share.findViewById(R.id.download).performClick();
        // The save completes within the click, so the toast and the started activity are already
        // there to check.
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        Intent saved = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareingActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("IMAGE_PATH"));
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName().matches("Image-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // 0xff 0xd8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xff, jpeg[0]);
        assertEquals((byte) 0xd8, jpeg[1]);

        assertEquals(1001, folder.list().length);
        for (File image : folder.listFiles()) {
            assertTrue(image.delete());
        }
        // The folder is removed so the unmounted case can show that nothing recreates it.
        assertTrue(folder.delete());
        // MEDIA_REMOVED makes the next click report missing storage instead of saving.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        share.findViewById(R.id.download).performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        // No folder and no started activity: with storage unmounted, the click writes nothing and
        // opens nothing.
        assertFalse(file.getParentFile().exists());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    /**
     * Answers the share dialog and returns the picture file that the chooser carries, or null.
     */
    static File share(ShareActivity activity, int answer) throws Exception {
        // Share first shows a yes/no AlertDialog, and the requested button is clicked on the
        // latest dialog.
        activity.findViewById(R.id.share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        // YES may have to download the picture, so the chooser is waited for; NO starts nothing,
        // so getNextStartedActivity returns null at once.
        if (answer == DialogInterface.BUTTON_POSITIVE) {
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Glob.app_link));
        // The stream Uri's path is a filesystem path here; the next check requires that it lies
        // directly in <external storage>/.images.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), ".images"), file.getParentFile());
        return file;
    }

    /**
     * YES copies a bundled picture, or downloads a server one, and sends it with the app's
     * link; NO writes and sends nothing.
     */
    @Test
    public void shareSendsThePicture() throws Exception {
        ShareActivity bundled = openJoke(BUNDLED);
        // NO must not even create the .images folder.
        assertNull(share(bundled, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".images").exists());
        File copied = share(bundled, DialogInterface.BUTTON_POSITIVE);
        // The shared copy is byte-for-byte the raw resource, not a re-encoded bitmap.
        assertArrayEquals(bundled.getResources().openRawResource(R.drawable.joke1).readAllBytes(), Files.readAllBytes(copied.toPath()));

        File downloaded = share(openJoke(FROM_SERVER), DialogInterface.BUTTON_POSITIVE);
        // The downloaded file equals the bytes the server holds for the first category.
        assertArrayEquals(Files.readAllBytes(jokeApi.picture(0).toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    /**
     * The saved picture shows; each app button sends it to its own app, or says the app
     * isn't installed; More opens a chooser; home and Back go to StartActivity in a cleared task.
     */
    @Test
    public void sendsSavedPicture() throws Exception {
        ShareActivity share = openJoke(BUNDLED);
        share.findViewById(R.id.download).performClick();
        // follow picks up the ShareingActivity that Download started.
        ShareingActivity sending = follow(share, ShareingActivity.class);
        File saved = new File(sending.getIntent().getStringExtra("IMAGE_PATH"));
        assertTrue(((ImageView) sending.findViewById(R.id.iv_Show_Image)).getDrawable() != null);

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any intent
        // that no installed activity resolves, so the first click on each button, with no target
        // app yet, must end in the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] names = {"WhatsApp", "Facebook", "Instagram"};
        for (int i = 0; i < buttons.length; i++) {
            sending.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());

            ComponentName app = new ComponentName(packages[i], packages[i] + ".Share");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
            sending.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(sending).getNextStartedActivity();
            // The intent names the app's package directly instead of going through a chooser.
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is read through the ContentResolver, and its bytes must equal the saved
            // file's.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), sending.getContentResolver().openInputStream(stream).readAllBytes());
        }
        // Turned off again, so the More chooser starts without needing a resolving activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        sending.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sending).getNextStartedActivity().getAction());

        // The home icon and Back must behave the same, so both run through the same checks.
        for (Runnable home : Arrays.<Runnable>asList(() -> sending.findViewById(R.id.ivHomeIcon).performClick(), sending::onBackPressed)) {
            home.run();
            Intent start = shadowOf(sending).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
            // Compared for equality, so exactly these two flags are set: StartActivity opens as
            // the only screen of a new, cleared task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        }
    }
}
