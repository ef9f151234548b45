/*
 * Exercises work the app starts on its own rather than on a tap: connecting the IM client from a
 * timer, reacting to being kicked offline, and moving to another domain when a request fails.
 * Every test starts as a later launch of a seeded, logged-in user, via relaunch after
 * TestApp.backend. Each waits on the main looper because the jobs answer on other threads.
 */
package com.jalvolin.xsh;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.bean.TokenBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs the system drives: IM reconnect, kicked offline, domain fail-over. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        server.seedUser("1001", "13800000001", "1", "阿明", true);
        TestApp.relaunch("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void timerConnectsTheImWithTheCachedOrFetchedToken() {
        // A token for the seeded user is cached under rong_token before the activity starts.
        ACache.get(RuntimeEnvironment.getApplication()).put("rong_token", new TokenBean("1001", "", "阿明"));
        Robolectric.buildActivity(NavigationActivity.class).setup();
        TestApp.waitFor(() -> MFApplication.isInitialized);
        assertEquals("1001", RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void kickedOfflineClearsTheLoginAndShowsLoginSplash() {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        TestApp.waitFor(() -> MFApplication.isInitialized);
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        // peekNextStartedActivity only looks, leaving the intent for getNextStartedActivity below.
        TestApp.waitFor(() -> shadowOf(navigation).peekNextStartedActivity() != null);
        assertEquals("", SPUtils.get("userId", ""));
        assertEquals(LoginSplashActivity.class.getName(),
                shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestMovesToTheNextDomainWhenTheFirstFails() {
        // The loading answer carries the domain list; it is cached under main_loading, the key the
        // splash preload fills.
        LoadingBean loading = RetrofitHttpUtil.getApiService()
                .getLoading(RequestFactory.getInstance().createRequestBody(new HashMap<>())).blockingFirst().data;
        ACache.get(RuntimeEnvironment.getApplication()).put("main_loading", loading);
        // Overwrites baseUrl and drops the built service, as TestApp.backend does after setting
        // it, so the next request starts from the overwritten setting.
        SPUtils.putDefault("baseUrl", "");
        RetrofitHttpUtil.apiService = null;
        AtomicReference<MainShowsListBean> shows = new AtomicReference<>();
        RequestFactory.getInstance().getMainShows(new HashMap<>(),
                new ProgressObserver<MainShowsListBean>(shows::set, RuntimeEnvironment.getApplication(), false));
        TestApp.waitFor(() -> shows.get() != null);
        assertNotNull(shows.get());
        // The request succeeded only after the app wrote a working domain back, here the server's
        // own URL from the cached list.
        assertEquals(server.baseUrl(), SPUtils.get("baseUrl", ""));
    }
}
