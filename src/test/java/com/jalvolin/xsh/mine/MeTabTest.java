/*
 * Me tab tests for the man 3001. One seeds a balance and WeChat verification and checks the tab's
 * labels and hidden rows. One opens the credit score once real-person verification is set. One
 * seeds twelve blacklisted users to check the ten-per-page load, the second page on scrolling and
 * a refresh after a removal. Store changes go through MineFlow.seed before launch, or before the
 * refresh that should pick them up.
 */
package com.jalvolin.xsh.mine;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.BlacklistActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.activity.mine.SBCreditsActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The Me tab, the credit score and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MineFlow.person(server, "3001", "1", "阿明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void meTabShowsTheAccount() {
        server.setBalance("3001", 30);
        MineFlow.seed(server, db -> db.users.get("3001").wechatVerify = "2");
        MineFragment me = MineFlow.openMe(MineFlow.launch("3001"));

        assertEquals("阿明", me.mine_name_tv.getText().toString());
        // A balance of 30 is rendered as "30, 钱包".
        assertEquals("30, 钱包", me.wallet_tv.getText().toString());
        // wechatVerify "2" is shown as "已认证".
        assertEquals("已认证", me.wx_verify_tv.getText().toString());
        // not a member: no VIP badge; a man's page hides the album row
        assertEquals(View.GONE, me.ic_name_vip.getVisibility());
        assertEquals(View.GONE, me.photo_ll.getVisibility());
    }

    @Test
    public void creditScoreComesFromTheStandIn() {
        MineFlow.seed(server, db -> db.users.get("3001").verify = "2");
        NavigationActivity nav = MineFlow.launch("3001");
        MineFlow.openMe(nav);
        SBCreditsActivity credits = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.credits_ll), SBCreditsActivity.class).get();
        TestApp.waitFor(() -> credits.sb_view.score > 0);

        // real-person verified: 30 of credit, plus the profile part the stand-in computes
        assertEquals(30f, credits.sb_view.values[0], 0f);
        // The total equals the 30 for real-person verification plus the profile part in values[4],
        // truncated to an int.
        assertEquals(30 + (int) credits.sb_view.values[4], credits.sb_view.score);
    }

    @Test
    public void blacklistIsPagedAndRefreshed() {
        for (int i = 0; i < 12; i++) {
            // Ids run 4010 to 4021, with names 黑0 to 黑11. The LinkedHashSet keeps insertion order.
            MineFlow.person(server, "40" + (10 + i), "2", "黑" + i);
            // A per-iteration local is needed because the lambda cannot capture the loop counter
            // i.
            String id = "40" + (10 + i);
            MineFlow.seed(server, db -> db.blacks.computeIfAbsent("3001", k -> new java.util.LinkedHashSet<>()).add(id));
        }
        NavigationActivity nav = MineFlow.launch("3001");
        MineFlow.openMe(nav);
        SettingActivity settings = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.ic_my_set), SettingActivity.class).get();
        BlacklistActivity black = MineFlow.tap(settings, R.id.black_list_ll, BlacklistActivity.class);
        // The first page holds ten entries, and the last one added (黑11, id 4021) comes first.
        TestApp.waitFor(() -> black.adapter.getData().size() == 10);
        assertEquals("黑11", black.adapter.getData().get(0).getNickName());

        // Scrolling to the end loads the second page with the remaining two.
        MineFlow.scrollToEnd(black.recyclerView);
        TestApp.waitFor(() -> black.adapter.getData().size() == 12);

        // Removes 黑11. The refresh reloads from the first page, so 黑10 becomes the top entry.
        MineFlow.seed(server, db -> db.blacks.get("3001").remove("4021"));
        MineFlow.pullToRefresh(black.pullRefresh);
        TestApp.waitFor(() -> !"黑11".equals(black.adapter.getData().get(0).getNickName()));
        assertEquals("黑10", black.adapter.getData().get(0).getNickName());
    }
}
