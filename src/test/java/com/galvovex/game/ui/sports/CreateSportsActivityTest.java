/*
 * Checks the match-creation screen under different device locations and match kinds. `open` sets
 * the last known GPS fix, builds the screen for a player count and type, then settles it and idles
 * the main looper. Venue rows are read from the drop-down popup, filtered by whether a venue's
 * fence holds the fix. After iv_confirm, the test reads the started activity, if any, and checks
 * the created room on the server. Other tests cover the one-on-one room, the bound-drone
 * requirement, and the mirrored player counts capped at 100.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class CreateSportsActivityTest {
    /**
     * Test points: at ARENA both venues are offered, at FAR only "Open field", and at POLE none.
     */
    private static final double[] ARENA = {31.25, 121.45}, FAR = {0, 0}, POLE = {89.5, 0};

    /** The create screen of that kind with the device at that point: its venues load, then the location fix comes. */
    private static CreateSportsActivity open(int sportsNum, String sportsType, double[] at) {
        // The fix is set as the last known GPS location before the activity is built, with
        // location permissions granted, so the screen can find it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CreateSportsActivity create = Robolectric.buildActivity(CreateSportsActivity.class,
                CreateSportsActivity.createIntent(app, sportsNum, sportsType)).setup().get();
        TestApp.settle();
        // Advances the main looper by one second so delayed main-thread work, such as handling the
        // fix, has run before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return create;
    }

    /** Opens the drop-down of that field and returns its rows. */
    private static ViewGroup dropDown(CreateSportsActivity create, String field) {
        TestApp.click(create, field);
        // Rows come from the recycler_view inside the latest popup window, the one the field click
        // just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
    }

    private static List<String> venues(CreateSportsActivity create) {
        ViewGroup rows = dropDown(create, "et_place");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_place_name)).getText().toString());
        }
        return names;
    }

    private static void type(CreateSportsActivity create, String field, String text) {
        EditText edit = TestApp.view(create, field);
        // Asserting the field is shown catches fields the chosen mode hides, where setting text
        // would not matter.
        assertTrue(field + " shows", edit.isShown());
        edit.setText(text);
    }

    private static Intent confirm(CreateSportsActivity create) {
        TestApp.click(create, "iv_confirm");
        // Null means the confirm started no activity.
        return shadowOf(create).getNextStartedActivity();
    }

    @Test
    public void createsA3v3MatchAtTheVenueHereWithItsGameTime() {
        TestApp.signIn("Creator");
        CreateSportsActivity create = open(3, "SCORING", ARENA);
        assertEquals(List.of("Arena", "Open field"), venues(create));
        dropDown(create, "et_place").getChildAt(0).performClick();
        type(create, "et_sport_name", "Friday fight");
        type(create, "et_game_time", "10");

        // A confirmed 3v3 scoring match opens SportsActivity and closes the create screen.
        Intent room = confirm(create);

        assertEquals(create.getString(R.string.created_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(SportsActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(create.isFinishing());
        SportsModel info = RetrofitHelper.getInstance().getService()
                .getSportsInfo(room.getLongExtra("KEY_ROOM_ID", 0)).blockingFirst();
        assertEquals(Integer.valueOf(10), info.getGameTime());
        assertEquals(3, info.getPeopleNum());
        assertEquals(3, info.getTeamVolume());
    }

    @Test
    public void aFixBeforeTheVenuesStillOffersTheVenueHere() {
        TestApp.signIn("Early");
        TestScheduler network = new TestScheduler();
        // The TestScheduler holds every io reply until triggerActions, so the fix handled inside
        // open arrives before the venues do. The venue here must still be offered.
        RxJavaPlugins.setIoSchedulerHandler(io -> network);
        try {
            CreateSportsActivity create = open(3, "SCORING", ARENA);
            network.triggerActions();
            TestApp.settle();
            assertEquals(List.of("Arena", "Open field"), venues(create));
        } finally {
            // Reset in finally so later tests get the normal io scheduler even if an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void offersOnlyTheVenuesWhoseFenceHoldsTheLocation() {
        TestApp.signIn("Traveller");
        assertEquals(List.of("Open field"), venues(open(5, "SCORING", FAR)));

        CreateSportsActivity create = open(5, "SCORING", POLE);
        TestApp.click(create, "et_place");
        // With no venue in range, opening the place field only toasts no_sports_venue. Confirming
        // then starts nothing and asks for a venue.
        assertEquals(create.getString(R.string.no_sports_venue), ShadowToast.getTextOfLatestToast());
        type(create, "et_sport_name", "Nowhere");
        type(create, "et_game_time", "10");
        assertNull(confirm(create));
        assertEquals(create.getString(R.string.please_select_venue), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneOnOneRoomHas100HitPointsAndOnlyClosesTheScreen() {
        TestApp.signIn("Duellist");
        CreateSportsActivity create = open(0, "TRAINING", FAR);
        dropDown(create, "et_place").getChildAt(0).performClick();
        // The third mode row sets et_sport_b to "1". The resulting room has team volume 100 and
        // one person, and confirming only finishes the screen.
        dropDown(create, "et_mode").getChildAt(2).performClick();
        assertEquals("1", ((EditText) TestApp.view(create, "et_sport_b")).getText().toString());
        type(create, "et_sport_name", "Solo");
        type(create, "et_game_time", "3");

        assertNull(confirm(create));

        assertTrue(create.isFinishing());
        RetrofitService service = RetrofitHelper.getInstance().getService();
        // The room is found by its name through searchRooms, since no intent carries its id.
        SportsModel info = service.getSportsInfo(service.searchRooms("Solo", 1, 1).blockingFirst().get(0).getRoomId()).blockingFirst();
        assertEquals(100, info.getTeamVolume());
        assertEquals(1, info.getPeopleNum());
    }

    @Test
    public void aDroneMatchNeedsABoundDroneAndOpensTheDroneRoom() {
        TestApp.signIn("Pilot");
        CreateSportsActivity create = open(0, "DRONE", FAR);
        dropDown(create, "et_place").getChildAt(0).performClick();
        type(create, "et_sport_name", "Sky race");
        // Without a bound drone, confirm starts nothing and asks to bind one first.
        assertNull(confirm(create));
        assertEquals(create.getString(R.string.please_bind_drone_first), ShadowToast.getTextOfLatestToast());

        RetrofitService service = RetrofitHelper.getInstance().getService();
        // Adding the drone and the device and then relating them gives this user a bound drone. A
        // fresh screen then opens SportsDroneActivity.
        service.addDrone(0L, "D1").blockingFirst();
        service.addDevice(0L, "A0:B0:00:00:00:01", "drone", null).blockingFirst();
        service.bindDeviceRelate("A0:B0:00:00:00:01", "TD", "D1", 0L).blockingFirst();
        create = open(0, "DRONE", FAR);
        dropDown(create, "et_place").getChildAt(0).performClick();
        type(create, "et_sport_name", "Sky race");

        assertEquals(SportsDroneActivity.class.getName(), confirm(create).getComponent().getClassName());
    }

    @Test
    public void theCountsMirrorEachOtherAndStayWithin1To100() {
        TestApp.signIn("Counter");
        CreateSportsActivity create = open(0, "TRAINING", FAR);
        EditText a = TestApp.view(create, "et_sport_a"), b = TestApp.view(create, "et_sport_b");

        // Appending "10" then "0" makes "100" in a, mirrored into b. Appending another "0" to a
        // and inserting "1" in b would pass 100, yet both fields stay "100".
        a.getText().append("10");
        a.getText().append("0");
        assertEquals("100", b.getText().toString());
        a.getText().append("0");
        b.getText().insert(0, "1");
        assertEquals("100", a.getText().toString());
        assertEquals("100", b.getText().toString());
    }
}
