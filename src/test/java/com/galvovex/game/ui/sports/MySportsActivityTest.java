/*
 * Checks the record screen after one finished match. A helper from SportsViewActivityTest plays a
 * match for a newly signed-in user and returns its ids. MySportsActivity is then built and
 * settled, and its three total fields are compared with the resource strings. A tap on the first
 * list row must start SportsViewActivity for that same match.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class MySportsActivityTest {

    @Test
    public void showsMyTotalsAndOpensAMatchFromTheList() throws Exception {
        long[] lost = SportsViewActivityTest.playMatch(TestApp.signIn("Record"), true);

        MySportsActivity mine = Robolectric.buildActivity(MySportsActivity.class).setup().get();
        TestApp.settle();

        assertEquals(mine.getString(R.string.total_session, 1), ((TextView) TestApp.view(mine, "tv_total")).getText().toString());
        // The win rate goes through one-decimal formatting before it enters the string resource,
        // so a rate of 0 becomes "0.0". Both sides use the same default locale, so they match.
        assertEquals(mine.getString(R.string.win_rate, String.format("%.1f", 0f)), ((TextView) TestApp.view(mine, "tv_win_rate")).getText().toString());
        assertEquals(mine.getString(R.string.points, 1), ((TextView) TestApp.view(mine, "tv_points")).getText().toString());
        RecyclerView list = TestApp.view(mine, "recycler_view");
        list.getChildAt(0).performClick();
        // The array from playMatch holds the room id at index 0 and the session id at index 1. The
        // intent this row starts must carry both back under its two keys.
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(SportsViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lost[0], detail.getLongExtra("KEY_ROOM_ID", 0));
        assertEquals(lost[1], detail.getIntExtra("KEY_SESSION_ID", 0));
    }
}
