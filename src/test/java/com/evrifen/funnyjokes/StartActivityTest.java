/*
 * Tests that the launcher reaches the category screen, and holds follow, the helper the other test
 * classes use to move between screens. follow checks the target class of the intent the last click
 * started, then builds that activity from the same intent, extras included.
 */
package com.evrifen.funnyjokes;

import android.app.Activity;
import android.content.Intent;

import com.evrifen.funnyjokes.Funny_jokes.Funny_tablistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Starts the activity that from's last startActivity asked for, as the system would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and
        // their listeners are wired.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The launcher's button opens the category screen with its six tiles.
     */
    @Test
    public void startOpensCategories() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Funny_tablistActivity categories = follow(start, Funny_tablistActivity.class);
        for (int tile : new int[]{R.id.fl1, R.id.fl2, R.id.fl3, R.id.fl4, R.id.fl5, R.id.fl6}) {
            assertNotNull(categories.findViewById(tile));
        }
    }
}
