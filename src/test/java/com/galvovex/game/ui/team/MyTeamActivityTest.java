/*
 * Robolectric tests for MyTeamActivity, the screen that shows a team. From it the owner can
 * invite, kick members out or disband, and a member can accept an invite or quit. The class also
 * holds helpers the other team tests share: service() reaches the server, use() switches which
 * user's token the app sends, and team() builds a team with an optional invited or joined guest.
 * Each test sets up server state through the service first and only then opens the screen.
 */
package com.galvovex.game.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.service.RetrofitHelper;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Viewing a team, accepting an invite, kicking out, disbanding and quitting (MyTeamActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class MyTeamActivityTest {

    /**
     * Calls act as whichever user use() or TestApp.signIn stored last, which the tests that switch
     * users rely on.
     */
    static RetrofitService service() {
        return RetrofitHelper.getInstance().getService();
    }

    /** Signs this device in as a user of the server. */
    static void use(GameServer.Player player) {
        // Only stores the token; later service calls, and screens opened afterwards, act as this
        // player.
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), player.token);
    }

    /** The owner of the last team made by team(), signed in. */
    static GameServer.Player owner;

    /** A team created by a new signed-in user; the guest, if any, is invited and, if joined, has accepted. */
    static TeamModel team(String name, GameServer.Player guest, boolean joined) {
        // owner is shared static state: each team() call replaces it, so read it only after the
        // team it belongs to has been made.
        owner = TestApp.signIn(name);
        // The team is named after the user plus s (Kai gives Kais) and gets a fixed logo path; the
        // edit test expects that logo to survive an edit.
        TeamModel team = service().createTeam(name + "s", "/upload/logo.png").blockingFirst();
        if (guest != null) {
            // The owner sends the invite, being the user signed in at this point.
            service().inviteTeamMember(team.getTeamId(), guest.userId).blockingFirst();
            if (joined) {
                // Accepting needs the guest's token, and switching back leaves the owner signed in
                // when team() returns. For example, team("Kai", kim, true) yields Kais with two
                // members and Kai signed in.
                use(guest);
                service().agreeTeamInvite(team.getTeamId()).blockingFirst();
                use(owner);
            }
        }
        return team;
    }

    static ActivityController<MyTeamActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is returned
        // so a test can pause and resume it later.
        ActivityController<MyTeamActivity> controller = Robolectric.buildActivity(MyTeamActivity.class, intent).setup();
        TestApp.settle();
        return controller;
    }

    private static String text(MyTeamActivity activity, String id) {
        return ((TextView) TestApp.view(activity, id)).getText().toString();
    }

    private static int rows(MyTeamActivity activity) {
        // Counts the adapter's items rather than the attached child views, so rows that were not
        // laid out still count.
        return ((RecyclerView) TestApp.view(activity, "recycler_view")).getAdapter().getItemCount();
    }

    @Test
    public void showsMyTeamToItsManager() {
        TeamModel team = team("Vera", null, false);

        MyTeamActivity activity = open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), team.getTeamId())).get();

        assertEquals("Veras", text(activity, "tv_team_name"));
        // A new team has only its creator, so the member count and the row count are both 1.
        assertEquals("1", text(activity, "tv_team_num"));
        assertEquals(1, rows(activity));
        // For the owner, this button reads disband and the invite button is visible.
        assertEquals(activity.getString(R.string.disband_team), text(activity, "btn_disband"));
        assertEquals(View.VISIBLE, TestApp.view(activity, "btn_invite").getVisibility());
    }

    @Test
    public void aTeamThatIsGoneShowsTheServerMessage() {
        TestApp.signIn("Gone");

        // No team has this id, so the server's own message appears as the toast.
        open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), 999_999));

        assertEquals("team not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptsAnInviteOnceAndShowsTheTeamAsMine() {
        GameServer.Player guest = TestApp.server().addPlayer("Gus");
        TeamModel team = team("Hal", guest, false);
        use(guest);
        ActivityController<MyTeamActivity> controller =
                open(MyTeamActivity.createInviteIntent(RuntimeEnvironment.getApplication(), team.getTeamId(), true));
        MyTeamActivity activity = controller.get();
        assertEquals(View.GONE, TestApp.view(activity, "btn_disband").getVisibility());
        assertTrue(((TextView) TestApp.view(activity, "tv_content")).getText().toString().endsWith("team Hals"));

        TestApp.click(activity, "btn_agree");

        // Accepting shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(activity));
        assertEquals("2", text(activity, "tv_team_num"));
        // After joining, the same button reads quit for the guest.
        assertEquals(activity.getString(R.string.quit_team), text(activity, "btn_disband"));
        assertEquals(View.VISIBLE, TestApp.view(activity, "btn_disband").getVisibility());
        // Pausing and resuming after the join must leave no dialog showing.
        controller.pause().resume();
        TestApp.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSharedInviteLinkLetsItsHolderJoinUnlessAlreadyInATeam() {
        GameServer.Player holder = TestApp.server().addPlayer("Lin");
        TeamModel team = team("Lou", null, false);
        // Lin was never invited; holding the link is enough to join.
        use(holder);
        Intent link = MyTeamActivity.createInviteIntent(RuntimeEnvironment.getApplication(), team.getTeamId(), true);

        MyTeamActivity activity = open(link).get();
        TestApp.click(activity, "btn_agree");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(activity, "tv_team_num"));

        // Opening the same link again, now as a team member, is refused with the server's message.
        TestApp.click(open(link).get(), "btn_agree");
        assertEquals("you are already in a team", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kicksAMemberOutAndStays() {
        GameServer.Player member = TestApp.server().addPlayer("Kim");
        TeamModel team = team("Kai", member, true);
        MyTeamActivity activity = open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), team.getTeamId())).get();
        RecyclerView list = TestApp.view(activity, "recycler_view");

        // Row 1 is taken as the joined member Kim; the kick button asks for confirmation, which
        // btn_confirm gives.
        list.getChildAt(1).findViewById(R.id.iv_kick_out).performClick();
        TestApp.click(activity, "btn_confirm");

        assertEquals(activity.getString(R.string.kicked_out_successful), ShadowToast.getTextOfLatestToast());
        // Kicking a member out leaves the owner on the screen, with the count back at 1.
        assertFalse(activity.isFinishing());
        assertEquals(1, rows(activity));
        assertEquals("1", text(activity, "tv_team_num"));
    }

    @Test
    public void disbandsTheTeamAndCloses() {
        TeamModel team = team("Dan", null, false);
        MyTeamActivity activity = open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), team.getTeamId())).get();

        TestApp.click(activity, "btn_disband");
        TestApp.click(activity, "btn_confirm");

        assertEquals(activity.getString(R.string.disbanded_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The disbanded team no longer appears in the server's team list.
        assertTrue(service().getTeamList().blockingFirst().stream().noneMatch(t -> t.getTeamId() == team.getTeamId()));
    }

    @Test
    public void aMemberQuitsTheTeamAndCloses() {
        GameServer.Player member = TestApp.server().addPlayer("Quin");
        TeamModel team = team("Quill", member, true);
        // Quin is signed in, so btn_disband acts as quit for him.
        use(member);
        MyTeamActivity activity = open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), team.getTeamId())).get();

        TestApp.click(activity, "btn_disband");
        TestApp.click(activity, "btn_confirm");

        assertEquals(activity.getString(R.string.exit_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Only the owner is left in the team after the member quits.
        assertEquals(1, service().getMyTeam(team.getTeamId()).blockingFirst().getTeamNumber());
    }

    @Test
    public void beforeTheTeamHasLoadedLeaveAndEditDoNothing() {
        TestApp.signIn("Early");
        // No team has this id, so the screen never has a team loaded.
        MyTeamActivity activity = open(MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), 999_999L)).get();

        TestApp.click(activity, "btn_disband");
        TestApp.click(activity, "iv_edit_info");

        // Neither a confirmation dialog nor the edit screen appeared.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
