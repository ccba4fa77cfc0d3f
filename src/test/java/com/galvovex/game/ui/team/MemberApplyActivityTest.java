/*
 * Robolectric tests for joining a team. A user applies from TeamRankActivity, and the owner
 * approves or refuses applications in MemberApplyActivity. Invitations go out either inside the
 * app through MemberInviteActivity or through a faked WeChat API. Teams and users are built with
 * the MyTeamActivityTest helpers, whose use() switches the signed-in token, and results are
 * checked both on screen and through the service. The row helper finds list rows by the text in
 * tv_name, so every test gives its users distinct names.
 */
package com.galvovex.game.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.utils.WxUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Applying from the ranking, reviewing applications, and inviting in the app or through WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class MemberApplyActivityTest {

    /** The row of the list whose tv_name reads that name. */
    private static View row(Activity activity, String list, String name) {
        // Only children currently attached to the list are searched, and the first whose tv_name
        // equals the name exactly is returned. Children without a tv_name, such as an empty-state
        // row, are skipped.
        ViewGroup rows = TestApp.view(activity, list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tvName = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (tvName != null && tvName.getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        // Failing here names the missing row, instead of returning a null that would fail later.
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicks the control with that id inside the row, then settles as the other helpers do after
     * an action.
     */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        TestApp.settle();
    }

    /**
     * The intent carries both the team id and the team name.
     */
    private static MemberApplyActivity open(TeamModel team) {
        MemberApplyActivity activity = Robolectric.buildActivity(MemberApplyActivity.class,
                MemberApplyActivity.newIntent(RuntimeEnvironment.getApplication(), team.getTeamId(), team.getTeamName()))
                .setup().get();
        TestApp.settle();
        return activity;
    }

    @Test
    public void appliesToJoinATeamFromTheRanking() {
        // Rana owns the team Ranas; signing Ravi in afterwards makes him the applicant.
        TeamModel team = MyTeamActivityTest.team("Rana", null, false);
        TestApp.signIn("Ravi");
        TeamRankActivity rank = Robolectric.buildActivity(TeamRankActivity.class).setup().get();
        TestApp.settle();

        tap(row(rank, "recycler_view", "Ranas"), R.id.iv_apply);
        assertEquals(rank.getString(R.string.successful_application), ShadowToast.getTextOfLatestToast());
        // A second application to the same team is refused, and the toast shows the server's own
        // text.
        tap(row(rank, "recycler_view", "Ranas"), R.id.iv_apply);
        assertEquals("already applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approvesOneApplicationAndRefusesAnother() {
        GameServer.Player pia = TestApp.server().addPlayer("Pia");
        GameServer.Player rex = TestApp.server().addPlayer("Rex");
        TeamModel team = MyTeamActivityTest.team("Appa", null, false);
        // Each player applies with their own token, so the owner then sees two applications.
        for (GameServer.Player player : new GameServer.Player[]{pia, rex}) {
            MyTeamActivityTest.use(player);
            MyTeamActivityTest.service().joinTeam(team.getTeamId()).blockingFirst();
        }
        // Signs the owner back in before the review screen opens.
        MyTeamActivityTest.use(MyTeamActivityTest.owner);
        MemberApplyActivity activity = open(team);

        tap(row(activity, "apply_recycler", "Pia"), R.id.btn_pass);
        tap(row(activity, "apply_recycler", "Rex"), R.id.btn_refuse);
        // The refusal toast shows the server's text, not a string resource.
        assertEquals("application refused", ShadowToast.getTextOfLatestToast());

        ViewGroup applies = TestApp.view(activity, "apply_recycler");
        // Once both applications are handled, the list holds a single row with tv_empty visible,
        // which is the empty state.
        assertEquals(1, applies.getChildCount());
        assertEquals(View.VISIBLE, applies.getChildAt(0).findViewById(R.id.tv_empty).getVisibility());
        List<String> members = new ArrayList<>();
        MyTeamActivityTest.service().getTeamMemberList(team.getTeamId()).blockingFirst().forEach(m -> members.add(m.getNickName()));
        // Rex was refused, so the members are only the owner Appa and the approved Pia, in that
        // order.
        assertEquals(List.of("Appa", "Pia"), members);
    }

    @Test
    public void searchesAUserAndInvitesHimInTheApp() {
        GameServer.Player guest = TestApp.server().addPlayer("Zephyrin");
        TeamModel team = MyTeamActivityTest.team("Ivo", null, false);
        MemberApplyActivity apply = open(team);
        // btn_invite offers a choice; layout_app takes the in-app route and starts
        // MemberInviteActivity.
        TestApp.click(apply, "btn_invite");
        TestApp.click(apply, "layout_app");
        Intent intent = shadowOf(apply).getNextStartedActivity();
        MemberInviteActivity invite = Robolectric.buildActivity(MemberInviteActivity.class, intent).setup().get();

        ((TextView) TestApp.view(invite, "et_name")).setText("Zephyr");
        // A partial name is enough: searching for Zephyr lists Zephyrin.
        TestApp.click(invite, "iv_search");
        tap(row(invite, "member_recycler", "Zephyrin"), R.id.btn_invite);

        assertEquals(invite.getString(R.string.invitation_successful), ShadowToast.getTextOfLatestToast());
        // The guest accepts while signed in as himself. blockingFirst rethrows any error from the
        // call, so the test fails if the server answers with an error.
        MyTeamActivityTest.use(guest);
        MyTeamActivityTest.service().agreeTeamInvite(team.getTeamId()).blockingFirst();
    }

    @Test
    public void sharesTheInviteLinkToWechat() {
        List<BaseReq> sent = new ArrayList<>();
        // Replaces the static WeChat API with a fake that reports the app as installed and keeps
        // every request it is sent, so nothing leaves the test.
        WxUtil.api = new IWXAPI() {
            public boolean registerApp(String appId) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                return sent.add(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
        TeamModel team = MyTeamActivityTest.team("Wes", null, false);
        MemberApplyActivity apply = open(team);

        TestApp.click(apply, "btn_invite");
        TestApp.click(apply, "layout_wechat");
        // Reset before any assertion, so a failure below cannot leave the fake in place for later
        // tests.
        WxUtil.api = null;

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The title joins the owner's name, Wes, with the team name, Wess.
        assertEquals("Wes invites you to join the team Wess", req.message.title);
        // Only the end of the URL is checked, so this test does not fix the host it starts with.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/team/wxInvite/" + team.getTeamId()));
    }
}
