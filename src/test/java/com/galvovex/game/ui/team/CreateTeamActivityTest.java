/*
 * Robolectric tests that walk the team-creation screens against the test server. The no-team
 * screen's layout_create opens CreateTeamActivity, and a logo is picked by answering its
 * start-for-result request with a file URI. Typing a name and pressing btn_create then saves the
 * team and opens MyTeamActivity. Other cases cover a taken name, a logo upload refused because of
 * an expired token, a level that may not create, a missing logo, and editing a team before
 * publishing its announcement. Users and teams come from TestApp.signIn and
 * MyTeamActivityTest.team, and server state is read back through MyTeamActivityTest.service().
 */
package com.galvovex.game.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.TeamModel;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a team from the no-team screen, editing it, and publishing its announcement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class CreateTeamActivityTest {

    /**
     * Follows a screen change: it takes the intent the previous activity started most recently,
     * checks that it targets the expected class, and builds the new activity from that same intent
     * so its extras arrive as in the app. If nothing was started, the intent is null and the test
     * fails at getComponent().
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return activity;
    }

    /**
     * Finds the view by its id name and sets its text as if the user had typed it; the cast throws
     * if the view is not a TextView.
     */
    private static void type(Activity activity, String id, String text) {
        ((TextView) TestApp.view(activity, id)).setText(text);
    }

    @Test
    public void createsATeamWithAPickedLogoThatShowsOnMyTeam() throws Exception {
        TestApp.signIn("Cleo");
        // A real 37 by 23 PNG, so the picked file can be decoded and its width checked on the team
        // screen.
        File logo = File.createTempFile("logo", ".png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", logo);
        MyNoTeamActivity noTeam = Robolectric.buildActivity(MyNoTeamActivity.class,
                MyNoTeamActivity.newIntent(RuntimeEnvironment.getApplication(), "B")).setup().get();
        TestApp.click(noTeam, "layout_create");
        CreateTeamActivity create = next(noTeam, CreateTeamActivity.class);

        TestApp.click(create, "tv_upload_logo");
        // Answers the logo picker the way a gallery app would: RESULT_OK with the file's URI,
        // returned for the exact request the screen started.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        assertTrue(TestApp.view(create, "et_team_name").isShown());
        type(create, "et_team_name", "Comets");
        TestApp.click(create, "btn_create");

        // Success closes the create screen and also starts MyTeamActivity for the new team.
        assertTrue(create.isFinishing());
        MyTeamActivity team = next(create, MyTeamActivity.class);
        assertEquals("Comets", ((TextView) TestApp.view(team, "tv_team_name")).getText().toString());
        // Finds the new team on the server by name; get() throws if no such team was saved.
        TeamModel created = MyTeamActivityTest.service().getTeamList().blockingFirst().stream()
                .filter(t -> t.getTeamName().equals("Comets")).findFirst().get();
        // The stored logo path keeps the .png extension of the picked file.
        assertTrue(created.getTeamLogo().endsWith(".png"));
        // getCreatedFromBitmap gives the bitmap the shown one was scaled from, so a width of 37
        // ties it to the file written above.
        Drawable shown = ((ImageView) TestApp.view(team, "iv_team_logo")).getDrawable();
        // The picked picture, resized as the screen asks.
        assertEquals(37, shadowOf(((BitmapDrawable) shown).getBitmap()).getCreatedFromBitmap().getWidth());
    }

    @Test
    public void aTakenNameClosesTheLoadingAndSaysCreationFailed() throws Exception {
        // Tara creates the team Taras first, so Uma's attempt with the same name is refused.
        MyTeamActivityTest.team("Tara", null, false);
        TestApp.signIn("Uma");
        // Left empty, since this test never reads the picture back.
        File logo = File.createTempFile("logo", ".png");
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        TestApp.click(create, "tv_upload_logo");
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        type(create, "et_team_name", "Taras");

        TestApp.click(create, "btn_create");

        // The loading dialog is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(create.getString(R.string.creation_failed), ShadowToast.getTextOfLatestToast());
        // The create screen stays open after the failure.
        assertFalse(create.isFinishing());
    }

    @Test
    public void aFailedLogoUploadClosesTheLoadingAndSaysSo() throws Exception {
        // Vera's token is expired as soon as she signs in, so the logo upload fails and the screen
        // reports team_badge_upload_failed.
        TestApp.server().expireToken(TestApp.signIn("Vera").token);
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        TestApp.click(create, "tv_upload_logo");
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("logo", ".png"))));
        type(create, "et_team_name", "Veras");

        TestApp.click(create, "btn_create");

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(create.getString(R.string.team_badge_upload_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyLevelsSABMayCreateATeam() {
        // At level C, tapping create starts no screen at all.
        MyNoTeamActivity noTeam = Robolectric.buildActivity(MyNoTeamActivity.class,
                MyNoTeamActivity.newIntent(RuntimeEnvironment.getApplication(), "C")).setup().get();

        TestApp.click(noTeam, "layout_create");

        assertNull(shadowOf(noTeam).getNextStartedActivity());
    }

    @Test
    public void aNewTeamNeedsALogoFirst() {
        // No logo was picked, so btn_create only shows a toast asking for one.
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        type(create, "et_team_name", "Nologo");

        TestApp.click(create, "btn_create");

        assertEquals(create.getString(R.string.upload_team_badge), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsTheTeamNameAndPublishesTheAnnouncement() {
        TeamModel team = MyTeamActivityTest.team("Edda", null, false);
        MyTeamActivity mine = MyTeamActivityTest.open(
                MyTeamActivity.createIntent(RuntimeEnvironment.getApplication(), team.getTeamId())).get();

        // iv_edit_info opens CreateTeamActivity for the existing team, and its btn_create saves
        // the change and closes that screen.
        TestApp.click(mine, "iv_edit_info");
        CreateTeamActivity edit = next(mine, CreateTeamActivity.class);
        type(edit, "et_team_name", "Eagles");
        TestApp.click(edit, "btn_create");
        assertTrue(edit.isFinishing());

        // mine is still open after the edit screen closed, so the announcement is edited from the
        // same team screen.
        TestApp.click(mine, "iv_edit_announc");
        TeamAnnouncActivity announce = next(mine, TeamAnnouncActivity.class);
        type(announce, "et_content", "Train on Friday");
        TestApp.click(announce, "btn_publish");
        assertEquals(announce.getString(R.string.publish_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(announce.isFinishing());

        // Read back from the server: the new name, the logo team() set (kept because no new one
        // was picked), and the announcement.
        TeamModel saved = MyTeamActivityTest.service().getMyTeam(team.getTeamId()).blockingFirst();
        assertEquals("Eagles", saved.getTeamName());
        assertEquals(team.getTeamLogo(), saved.getTeamLogo());
        assertEquals("Train on Friday", saved.getAnnounc());
    }
}
