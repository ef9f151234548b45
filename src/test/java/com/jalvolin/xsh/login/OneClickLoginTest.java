/*
 * Checks the phone button on the login splash: with the privacy box unticked it only toasts and
 * starts nothing, and once LoginFlow.openPhoneLogin ticks the box the same button finishes the
 * splash and opens LoginActivity with loginFlag 1. Each test gets a fresh backend in setUp and
 * stops it in tearDown.
 */
package com.jalvolin.xsh.login;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-click button; one-click login is unavailable here, so the code falls back to SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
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
    public void oneClickFallsBackToSmsLoginOnlyWithPrivacyTicked() {
        LoginSplashActivity splash = LoginFlow.openLoginSplash();
        LoginFlow.click(splash.findViewById(R.id.login_phone_ly));
        assertTrue(LoginFlow.toasted("请先可阅读并同意用户协议和隐私政策"));
        // A null here means the refused tap queued no screen, so the LoginActivity that
        // openPhoneLogin follows can only come from its own taps.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        LoginActivity login = LoginFlow.openPhoneLogin(splash);
        assertTrue(splash.isFinishing());
        // The value 1 here contrasts with ThirdPartyLoginTest, where the screen opened for binding
        // carries 2.
        assertEquals(1, login.loginFlag);
    }
}
