/*
 * Taps the WeChat button with privacy ticked and expects a failure toast, then calls
 * LoginSplashActivity.bindAccount directly with type "w" and an openid the server has no user for.
 * That sends the splash to LoginActivity in bind mode, with loginFlag 2, a changed button text and
 * ic_login_ll1 hidden; entering a new phone and its code then stores the openid in the user's
 * bindW and opens SBDemandActivity.
 */
package com.jalvolin.xsh.login;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat/QQ login, and binding a phone to a WeChat account that has none. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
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
    public void wechatIsMissingAndAnUnboundAccountBindsAPhone() {
        LoginSplashActivity splash = LoginFlow.openLoginSplash();
        LoginFlow.click(splash.findViewById(R.id.login_privacy_ly));
        LoginFlow.click(splash.findViewById(R.id.ic_login_wechat_relat));
        // Only the failure toast is checked here; what follows a successful WeChat answer is
        // driven directly through bindAccount.
        assertTrue(LoginFlow.toasted("登录失败"));

        // What the WeChat callback does with the uid it gets: the account has no phone yet (404).
        LoginSplashActivity.bindAccount(splash, "w", "wx-openid-1");
        TestApp.waitFor(splash::isFinishing);
        LoginActivity login = TestApp.follow(splash, LoginActivity.class);
        assertEquals(2, login.loginFlag);
        assertEquals("绑定手机号", login.login_tv.getText().toString());
        // ic_login_ll1 must be GONE when the screen is in bind mode.
        assertEquals(View.GONE, login.ic_login_ll1.getVisibility());

        EnterCodeActivity enterCode = LoginFlow.enterPhone(login, server, "13800000003");
        LoginFlow.enterCode(enterCode, server.lastSmsCode("13800000003"));
        assertEquals(SBDemandActivity.class.getName(), shadowOf(enterCode).getNextStartedActivity().getComponent().getClassName());
        Store.User user = server.store().users.values().stream().filter(u -> u.phone.equals("13800000003")).findFirst().get();
        // bindW holding the openid shows that the bind request carried it along with the phone.
        assertEquals("wx-openid-1", user.bindW);
        assertTrue(enterCode.isFinishing());
    }
}
