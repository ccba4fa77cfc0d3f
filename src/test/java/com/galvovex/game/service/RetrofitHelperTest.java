/*
 * Calls getMyInfo through RetrofitHelper against the GameServer. The signed-in player's nickname
 * coming back shows that the stored login token was sent. A token the server has expired makes the
 * call throw ApiException with code 13.
 */
package com.galvovex.game.service;

import static org.junit.Assert.assertEquals;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.TestApp;
import com.galvovex.game.base.ApiException;
import com.galvovex.game.model.MyInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class RetrofitHelperTest {

    @Test
    public void sendsTheLoginTokenToTheGameServer() {
        TestApp.signIn("Header");

        // blockingFirst waits on the test thread, so no looper idling is needed.
        MyInfoModel info = RetrofitHelper.getInstance().getService().getMyInfo().blockingFirst();

        assertEquals("Header", info.getNickName());
    }

    @Test
    public void anExpiredTokenAnswersCode13() {
        TestApp.server().expireToken(TestApp.signIn("Expired").token);

        try {
            RetrofitHelper.getInstance().getService().getMyInfo().blockingFirst();
            // Reached only if nothing was thrown; as an AssertionError it is not caught by the
            // ApiException handler below.
            throw new AssertionError("no error");
        } catch (ApiException e) {
            assertEquals(13, e.getCode());
        }
    }
}
