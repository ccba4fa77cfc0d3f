package com.galvovex.game.service;

import static org.junit.Assert.assertEquals;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class RetrofitHelperTest {

    @Test
    public void sendsTheLoginTokenToTheGameServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":\"\"}"));
        server.start();
        System.setProperty("game.server", server.url("/").toString());
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), "token-1");

        RetrofitHelper.getInstance().getService().sendSms("10086").blockingFirst();

        assertEquals("token-1", server.takeRequest().getHeader("token"));
        server.shutdown();
    }
}
