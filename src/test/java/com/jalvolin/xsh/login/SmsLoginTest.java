/*
 * Logs in a seeded, complete account with phone and SMS code. It first checks that an empty and a
 * short number are refused with toasts and start nothing, then enters the real number and tries a
 * wrong code, which must toast and keep the screen open, and finally the right code, which must
 * start NavigationActivity and save the seeded id as userId.
 */
package com.jalvolin.xsh.login;

import android.content.Intent;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with a phone number and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void completeAccountLogsInToMainScreen() {
        // Seeded before the app starts so the login finds this account; its id 700 is what userId
        // must hold at the end.
        server.seedUser("700", "13800000001", "1", "阿明", true);
        LoginActivity login = LoginFlow.openPhoneLogin(LoginFlow.openLoginSplash());

        LoginFlow.click(login.login_tv);
        assertTrue(LoginFlow.toasted("请输入手机号"));
        login.phone_ed.setText("1380000");
        LoginFlow.click(login.login_tv);
        assertTrue(LoginFlow.toasted("请输入正确的手机号"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        EnterCodeActivity enterCode = LoginFlow.enterPhone(login, server, "13800000001");
        // existId reads "1" for this number, which the server already knows.
        assertEquals("1", enterCode.existId);
        String code = server.lastSmsCode("13800000001");
        // Picks a code that is sure to differ from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        enterCode.code_ed.setText(code.equals("0000") ? "1111" : "0000");
        LoginFlow.click(enterCode.login_tv);
        // The refusal comes back from the server, so the toast is waited for instead of asserted
        // at once.
        TestApp.waitFor(() -> LoginFlow.toasted("验证码错误或已过期"));
        assertFalse(enterCode.isFinishing());

        LoginFlow.enterCode(enterCode, code);
        Intent next = shadowOf(enterCode).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", SPUtils.get("userId", ""));
    }
}
