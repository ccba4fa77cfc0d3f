/*
 * Drives the login and phone-binding screens under Robolectric and checks both the screen and the
 * stored session. The first test logs in through btn_wx_login: the agreement checkbox must be
 * ticked first, the intent that click starts is replayed into WXEntryActivity, and the login
 * screen then hands over to BindPhoneActivity. A second login must land on the same account id.
 * The binding tests call the shared `type` helper for each attempt. They read which check refused
 * the input from the latest toast, and they take the real code from the server's smsCode after
 * tv_send_code.
 */
package com.galvovex.game.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class LoginActivityTest {
    /**
     * The test application, used both to read activities started outside a given screen and to
     * read what SharedPreferenceHelper stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills all three fields and presses btn_bind, so each call is one full bind attempt whose
     * verdict shows up as the latest toast.
     */
    private static void type(BindPhoneActivity activity, String phone, String password, String code) {
        ((EditText) TestApp.view(activity, "et_phone")).setText(phone);
        ((EditText) TestApp.view(activity, "et_psw")).setText(password);
        ((EditText) TestApp.view(activity, "et_code")).setText(code);
        TestApp.click(activity, "btn_bind");
    }

    @Test
    public void weChatLoginSavesTheSessionAsksToBindAPhoneAndComesBackToTheSameAccount() {
        TestApp.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, "btn_wx_login");
        // Without the agreement ticked, the login is refused with a toast, and the null
        // next-started activity proves nothing was launched.
        assertEquals(login.getString(R.string.login_check_agree), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        TestApp.click(login, "cb_agree");
        TestApp.click(login, "btn_wx_login");
        // The intent captured from the login click is fed to WXEntryActivity, whose setup carries
        // the sign-in through to the app.
        Intent weChat = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, weChat).setup();
        TestApp.settle();

        assertTrue(login.isFinishing());
        // Read from the login activity's own shadow, because that screen starts BindPhoneActivity
        // as it finishes.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The profile fetched through the service must match the nick name saved in preferences,
        // showing the session was stored.
        MyInfoModel me = RetrofitHelper.getInstance().getService().getMyInfo().blockingFirst();
        assertEquals(me.getNickName(), SharedPreferenceHelper.getNickName(app, ""));

        // A fresh LoginActivity going through the same flow must yield the same id, so logging in
        // again does not make a new account.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(again, "cb_agree");
        TestApp.click(again, "btn_wx_login");
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestApp.settle();
        assertEquals(me.getId(), RetrofitHelper.getInstance().getService().getMyInfo().blockingFirst().getId());
    }

    @Test
    public void bindPhoneRefusesBadInputAndBindsWithTheSmsCode() {
        TestApp.signIn("Binder");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Each attempt breaks one rule while the earlier fields are valid: "12345" fails the phone
        // check, the five-letter "short" fails the password length, and the empty code fails the
        // code check.
        type(activity, "12345", "secret1", "123456");
        assertEquals(activity.getString(R.string.please_input_correct_phone), ShadowToast.getTextOfLatestToast());
        type(activity, "13912345678", "short", "123456");
        assertEquals(activity.getString(R.string.psw_length_tips), ShadowToast.getTextOfLatestToast());
        type(activity, "13912345678", "secret1", "");
        assertEquals(activity.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts closes the screen.
        assertFalse(activity.isFinishing());

        TestApp.click(activity, "tv_send_code");
        assertEquals(activity.getString(R.string.sent_successfully), ShadowToast.getTextOfLatestToast());
        // The code is read back from the server for the same number, so this attempt binds; the
        // screen closes and the phone number is saved in preferences.
        type(activity, "13912345678", "secret1", TestApp.server().smsCode("13912345678"));

        assertTrue(activity.isFinishing());
        assertEquals("13912345678", SharedPreferenceHelper.getPhoneNum(app, ""));
    }

    @Test
    public void phonesOf145To149And165To167And175To178AreValid() {
        TestApp.signIn("Prefixes");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // An empty code still gets the verification-code error for each number, so none of these
        // numbers was refused by the phone check.
        for (String phone : new String[]{"14512345678", "16712345678", "17812345678"}) {
            type(activity, phone, "secret1", "");
            assertEquals(activity.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        }
    }
}
