/*
 * Drives SplashActivity through the privacy consent dialog against the local BackendServer. Each
 * test gets a new server and reset statics from TestApp.backend. The first three tests start
 * without stored consent and press one control of the dialog. The fourth stores consent and a user
 * and restarts the Application first, and the last checks the decrypted loading answer directly.
 */
package com.jalvolin.xsh;

import android.app.Dialog;
import android.content.Intent;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MySDK;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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
    public void firstLaunchAgreeStoresConsentPreloadsAndOpensLoginSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no consent stored, setup ends with the privacy dialog showing.
        assertTrue(dialog.isShowing());

        splash.privateDialog.agreeBtn.performClick();

        assertEquals("is_agree", SPUtils.get("user_private_agree", ""));
        // Agreeing initializes the SDK at once, while the preloads finish on request threads,
        // hence the waits below.
        assertTrue(MySDK.initialized);
        ACache cache = ACache.get(splash);
        TestApp.waitFor(() -> cache.getAsObject("main_loading") != null && cache.getAsObject("main_show") != null);
        // Finishing is awaited after the cache entries; the next activity is LoginSplashActivity
        // because no user is stored.
        TestApp.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementFromThePrivacyDialogIsAPageTheStandInServes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.privateDialog.userAgreeTv.performClick();
        // follow fails unless the agreement link started WebViewActivity; the URL that page loaded
        // is then fetched over HTTP.
        WebViewActivity page = TestApp.follow(splash, WebViewActivity.class);
        URLConnection c = new URL(shadowOf(page.webView).getLastLoadedUrl()).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
    }

    @Test
    public void refusingClosesTheSplashAndStoresNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.privateDialog.notBtn.performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", SPUtils.get("user_private_agree", ""));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithUserSkipsTheDialogAndOpensTheTabs() {
        server.seedUser("1001", "13800000001", "1", "阿明", true);
        // relaunch stores consent and the user id, then reruns the Application's onCreate, which
        // must initialize the SDK for a later launch.
        TestApp.relaunch("1001");
        assertTrue(MySDK.initialized);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent already stored no dialog is created, so the field stays null.
        assertNull(splash.privateDialog);
        TestApp.waitFor(splash::isFinishing);
        NavigationActivity navigation = TestApp.follow(splash, NavigationActivity.class);
        // Following the splash resumes NavigationActivity, whose meet fragment must be attached by
        // then.
        assertNotNull(navigation.meetFragment);
        assertTrue(navigation.meetFragment.isAdded());
    }

    @Test
    public void backendAnswerIsDecryptedIntoTheBean() {
        ResponseBean<LoadingBean> answer = RetrofitHttpUtil.getApiService()
                .getLoading(RequestFactory.getInstance().createRequestBody(new HashMap<>())).blockingFirst();
        assertTrue(answer.isSuccess());
        assertEquals(server.baseUrl(), answer.data.getList().get(0).getDomain());
    }
}
