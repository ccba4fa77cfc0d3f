/*
 * Robolectric tests for the account screen, the personal centre and feedback: changing the
 * password with an SMS code to the bound phone, binding a new phone, logging out, the centre's
 * tips and update, and sending feedback. Every test signs a player in first, builds its screen and
 * clicks through it, reading SMS codes back from the game server. The fields are set for each test
 * instance, with the server started before the service is taken.
 */
package com.galvovex.game.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.service.RetrofitHelper;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class AccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameServer server = TestApp.server();
    private final RetrofitService service = RetrofitHelper.getInstance().getService();

    private static void type(Activity activity, String idName, String text) {
        ((EditText) TestApp.view(activity, idName)).setText(text);
    }

    /**
     * Built and settled so its first server load is done before clicks.
     */
    private AccountActivity account() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestApp.settle();
        return activity;
    }

    @Test
    public void changeThePasswordWithAnSmsCodeToTheBoundPhone() {
        TestApp.signIn("Password");
        // The phone is bound through the server with the code the server sent, and stored locally
        // so the screen treats it as bound.
        service.sendSms("13700000001").blockingFirst();
        service.bindPhone("13700000001", server.smsCode("13700000001")).blockingFirst();
        SharedPreferenceHelper.setPhoneNum(app, "13700000001");
        AccountActivity activity = account();
        TestApp.click(activity, "layout_psw");
        Dialog dialog = ShadowDialog.getLatestDialog();

        type(activity, "et_old_psw", "old123");
        type(activity, "et_new_psw", "new123");
        // new123 and new124 differ, so the mismatch is refused before any code is asked for.
        type(activity, "et_confirm_psw", "new124");
        TestApp.click(activity, "btn_confirm");
        assertEquals(activity.getString(R.string.new_password_not_entered_twice), ShadowToast.getTextOfLatestToast());

        TestApp.click(activity, "tv_send_code");
        // Sending a code starts a countdown shown as "60S".
        assertEquals("60S", ((TextView) TestApp.view(activity, "tv_send_code")).getText().toString());
        type(activity, "et_confirm_psw", "new123");
        // Read after the send, so it is the code the server sent for this change.
        type(activity, "et_code", server.smsCode("13700000001"));
        TestApp.click(activity, "btn_confirm");
        assertEquals(activity.getString(R.string.successfully_modified), ShadowToast.getTextOfLatestToast());
        // Success also closes the password dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindANewPhoneNumberAndAWrongCodeIsRefused() {
        TestApp.signIn("Phone");
        AccountActivity activity = account();
        TestApp.click(activity, "layout_psw");
        // With no phone bound, a code can't be sent for a password change.
        TestApp.click(activity, "tv_send_code");
        assertEquals(activity.getString(R.string.please_bind_mobile), ShadowToast.getTextOfLatestToast());
        TestApp.click(activity, "btn_cancel");

        TestApp.click(activity, "layout_phone");
        type(activity, "et_new_phone", "13700000002");
        TestApp.click(activity, "tv_send_code");
        type(activity, "et_code", "x");
        TestApp.click(activity, "btn_confirm");
        // The wrong code is refused with the server's own message.
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        type(activity, "et_code", server.smsCode("13700000002"));
        TestApp.click(activity, "btn_confirm");
        // The right code shows the new number and stores it in preferences.
        assertEquals("13700000002", ((TextView) TestApp.view(activity, "tv_phone_num")).getText().toString());
        assertEquals("13700000002", SharedPreferenceHelper.getPhoneNum(app, ""));
    }

    @Test
    public void logOutClearsTheSession() {
        TestApp.signIn("Leaving");
        AccountActivity activity = account();
        TestApp.click(activity, "tv_logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();

        assertEquals("", SharedPreferenceHelper.getLoginToken(app, ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCentreShowsTheUnreadDotAndDownloadsAnUpdateOnRequest() {
        TestApp.signIn("Captain");
        // The captain creates a team and invites a second player, then the stored token switches
        // to that player, so the centre opens as the invitee.
        long teamId = service.createTeam("Centre Crew", "").blockingFirst().getTeamId();
        GameServer.Player me = server.addPlayer("Centre");
        service.inviteTeamMember(teamId, me.userId).blockingFirst();
        SharedPreferenceHelper.setLoginToken(app, me.token);
        SharedPreferenceHelper.setNickName(app, "Centre");

        MyCenterActivity activity = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        TestApp.settle();
        assertEquals("Centre", ((TextView) TestApp.view(activity, "tv_nick_name")).getText().toString());
        // The pending invitation shows the message tip, and the version tip shows there is an
        // update.
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_message_tips").getVisibility());
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_version_tips").getVisibility());

        TestApp.click(activity, "layout_upgrade");
        // Tapping upgrade queues exactly one download.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void feedbackNeedsItsTextAndIsSent() {
        TestApp.signIn("Feedback");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty text is refused with a toast; once typed, the feedback is sent, a success toast
        // shows and the screen finishes.
        TestApp.click(activity, "btn_push_msg");
        assertEquals(activity.getString(R.string.please_input_feedback_content), ShadowToast.getTextOfLatestToast());

        type(activity, "et_push_msg", "The gun does not pair");
        TestApp.click(activity, "btn_push_msg");
        assertEquals(activity.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
