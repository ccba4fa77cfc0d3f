/*
 * Tests WelcomeNewActivity's first-run privacy dialog and how it reads invite links. splash starts
 * the activity and moves the looper 2 s so that the dialog shows. tapInLatestDialog presses a
 * button in the newest dialog and idles, so a second tap reaches whatever dialog the first one
 * opened.
 */
package com.galvovex.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.ui.home.WelcomeNewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeNewActivityTest {

    /** Starts the splash and lets its animation end, which shows the privacy dialog on a first run. */
    private WelcomeNewActivity splash() {
        WelcomeNewActivity welcome = Robolectric.setupActivity(WelcomeNewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the previous step left no dialog showing, rather than tapping one
        // already dismissed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Runs what the click posted, so a follow-up dialog or a finish is visible to the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingOpensMainOnTheHomeTab() {
        // Only this test goes on to MainActivity, which contacts the server, so only this one
        // starts it.
        TestApp.server();
        // Every permission is granted up front, so agreeing leads straight to MainActivity with no
        // permission request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeNewActivity welcome = splash();
        tapInLatestDialog(R.id.btn_confirm);

        assertTrue(SharedPreferenceHelper.isPrivacyAgree(welcome));
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent the splash started, so that intent's extras decide
        // what it shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.layout_personal).isShown());
    }

    @Test
    public void decliningTwiceClosesTheSplash() {
        WelcomeNewActivity welcome = splash();
        // The first decline keeps the splash open; the second closes it without starting anything
        // or storing agreement.
        tapInLatestDialog(R.id.btn_cancel);
        assertFalse(welcome.isFinishing());
        tapInLatestDialog(R.id.btn_cancel);

        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(SharedPreferenceHelper.isPrivacyAgree(welcome));
    }

    @Test
    public void aLinkWithoutANumericTeamIdOpensTheSplashWithNoInvite() {
        // Neither a link without teamId nor one whose teamId is not a number may store a team id;
        // each gets only create(), and the stored value is checked once afterwards.
        for (String link : new String[]{"galvovex://invite", "galvovex://invite?teamId=abc"}) {
            Robolectric.buildActivity(WelcomeNewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create();
        }
        // 0 means that no invite team was stored.
        assertEquals(0L, SharedPreferenceHelper.getTeamId(RuntimeEnvironment.getApplication()));
    }
}
