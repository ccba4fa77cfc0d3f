/*
 * Robolectric tests of MainActivity and the WelcomeNewActivity splash, run against the GameServer.
 * They cover tab switching, back-to-exit timing, the Bluetooth and location warnings, the privacy
 * links, the permission flow and invite links. Most tests sign a player in through TestApp and
 * then call start(), which sets the activity up and waits until it is quiet. Dialogs are read from
 * ShadowDialog, and started activities from the activity's shadow.
 */
package com.galvovex.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.ui.home.WelcomeNewActivity;
import com.galvovex.game.ui.team.MyTeamActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // Makes sure the server exists before the activity issues its first requests.
        TestApp.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume; settle then lets the requests they started, and
        // their results on the main thread, finish.
        TestApp.settle();
        return activity;
    }

    private static String message(Dialog dialog) {
        // Reads the platform message view, so this suits dialogs that use the standard message
        // field.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tabsSwitchAndASecondBackWithinTwoSecondsExits() {
        TestApp.signIn("Tabs");
        MainActivity activity = start();

        TestApp.click(activity, "competition");
        assertFalse(TestApp.view(activity, "tv_win_rate").isShown());
        TestApp.click(activity, "home");
        assertTrue(TestApp.view(activity, "tv_win_rate").isShown());

        // After the first press, 2.1 s passes on the main looper, past the two-second window, so
        // the second press counts as a first again and must not finish; the third, straight after
        // it, must.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bluetoothOffShowsTheWarningAndOnHidesIt() {
        TestApp.signIn("Bluetooth");
        MainActivity activity = start();

        // The same broadcast the system sends when Bluetooth changes state; settle lets the
        // receiver run and the dialog show.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.message_ble_state_disabled), message(dialog));

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestApp.settle();
        // The same dialog object is checked, so the warning must be dismissed, not merely
        // replaced.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void locationOffShowsTheLocationWarningUnlessLocationIsIgnored() {
        // Location is off before the activity starts, so the warning comes from startup, not from
        // a broadcast.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        TestApp.signIn("Location");
        MainActivity activity = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.message_location_disabled_warning), message(dialog));

        // Clears the recorded dialogs, so the null below proves that the second start showed none.
        ShadowDialog.reset();
        SharedPreferenceHelper.setLocationIgnore(app, true);
        // A second activity with location still off; only the ignore flag differs.
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private WelcomeNewActivity splash() {
        WelcomeNewActivity welcome = Robolectric.setupActivity(WelcomeNewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    @Test
    public void thePrivacyDialogLinksOpenTheAgreementAndThePolicy() {
        WelcomeNewActivity welcome = splash();
        TextView read = TestApp.view(welcome, "tv_read");
        // Spans come in text order; the first must open the privacy policy and the second the
        // agreement, as the URL endings below check.
        ClickableSpan[] links = ((Spanned) read.getText()).getSpans(0, read.length(), ClickableSpan.class);
        links[0].onClick(read);
        links[1].onClick(read);

        // Started intents come out oldest first, so this is the first link's.
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("WEB_VIEW_URL").endsWith("/app/user/privacy"));
        assertTrue(shadowOf(welcome).getNextStartedActivity().getStringExtra("WEB_VIEW_URL").endsWith("/app/user/agreement"));
    }

    @Test
    public void aDeniedGroupIsNotAskedAgainAndMainOpensOnceAfterTheLastAnswer() {
        // With privacy agreed and storage granted, the splash skips the dialog; the request that
        // remains has two permissions, and denying them sets the location-ignore flag.
        SharedPreferenceHelper.setPrivacyAgree(app, true);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeNewActivity welcome = splash();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Answers the recorded request directly, both permissions denied, as the user's choice
        // would arrive.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, asked.requestedPermissions.length);
        assertTrue(SharedPreferenceHelper.isLocationIgnore(app));
        int mains = 0;
        // Drains every started intent and counts those for MainActivity, so a duplicate open would
        // give 2.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            // An intent without a component adds nothing rather than throwing.
            mains += next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, mains);
        // A fresh splash after that answer must ask nothing and finish, because the denied group
        // is not asked again.
        welcome = splash();
        assertEquals(null, shadowOf(welcome).getLastRequestedPermission());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void anInviteLinkOpensTheTeamInviteOnceLoggedIn() {
        // Only create() runs for this splash, which is enough for it to take in the link; its
        // teamId of 7 must reach MainActivity later.
        Robolectric.buildActivity(WelcomeNewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("galvovex://invite?teamId=7"))).create();
        TestApp.signIn("Invited");
        MainActivity activity = start();
        // One more second on the main looper, for work that MainActivity posts after starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips other started activities until MyTeamActivity; if none is found, next is null and
        // the asserts below fail.
        while (next != null && !MyTeamActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(7L, next.getLongExtra("KEY_TEAM_ID", 0));
        assertTrue(next.getBooleanExtra("KEY_TEAM_INVITE", false));
        // The stored team id reads 0 once the invite has been opened.
        assertEquals(0L, SharedPreferenceHelper.getTeamId(app));
    }
}
