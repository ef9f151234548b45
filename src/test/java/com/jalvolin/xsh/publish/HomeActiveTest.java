/*
 * Runs the home activity list against the test backend. Setup creates two users, gives u2 one
 * dated post and adds a banner show. As u1, the test taps join and expects the VIP or verification
 * refusal. It then makes u1 a VIP, refreshes and joins, and finally deletes the post and expects a
 * refresh to empty the list. The server is stopped after each test.
 */
package com.jalvolin.xsh.publish;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.home.HomeActiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dating-activity list with its banner, and signing up behind the VIP / verification gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeActiveTest {
    private BackendServer server;
    private Store.Post party;

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        PublishFlows.user(server, "u1", "13800000001", "1", "阿明");
        PublishFlows.user(server, "u2", "13800000002", "2", "小美");
        party = server.seedPost("u2", "看电影", "周六晚上看电影", "active/202401/01/2.jpg");
        party.newsType = "3";
        party.date = "2030-01-05";
        server.addShow("im-banner", "banner/1.jpg", "10", "https://www.app.example/a.html", "活动");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signingUpNeedsVipOrVerificationThenJoins() {
        PublishFlows.start("u1");
        HomeActiveFragment list = PublishFlows.activityList();
        // Waits for both the row and the banner, since they arrive from separate requests.
        TestApp.waitFor(() -> list.dataList.size() == 1 && list.banner.getVisibility() == android.view.View.VISIBLE);
        assertEquals(party.id, list.dataList.get(0).getNewsId());

        // header is position 0
        PublishFlows.clickChild(list.recyclerView, 1, R.id.join_tv);
        // The dialog texts double as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(PublishFlows.dialogTexts(), PublishFlows.dialogTexts().contains("完成真人认证或开通会员后才能报名"));
        // The refusal must happen before the server records any applicant.
        assertTrue(party.applicants.isEmpty());

        // the single row makes the list ask for page 2 at once: its answer comes before the refresh
        TestApp.waitFor(() -> list.page == 2 && !(boolean) ReflectionHelpers.getField(list.adapter, "mLoading"));
        server.setVip("u1", true);
        list.pullRefresh.setRefreshing(true);
        // The swipe is simulated by setting the spinner and calling the listener directly.
        new app.home.callbacks.RefreshListener(list).onRefresh();
        TestApp.waitFor(() -> "1".equals(com.jalvolin.xsh.application.MFApplication.cityId));
        // Still position 1, as the header keeps position 0 after the refresh.
        PublishFlows.clickChild(list.recyclerView, 1, R.id.join_tv);
        TestApp.waitFor(() -> PublishFlows.dialogTexts().contains("报名成功"));
        assertTrue(party.applicants.contains("u1"));

        // the activity is taken down: the next refresh empties the list
        synchronized (server.store()) {
            party.deleted = true;
        }
        new app.home.callbacks.RefreshListener(list).onRefresh();
        TestApp.waitFor(() -> list.dataList.isEmpty());
    }
}
