/*
 * Checks that the third home feed, whose request carries type "follow", lists posts only from
 * authors the logged-in user follows. setUp seeds three users, one post each from 20002 and 20003,
 * and a follow from ME to 20002 written directly into the store. The test then opens the home tab
 * and compares the first feed with the follow feed once both have loaded.
 */
package com.jalvolin.xsh.home;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;

/** The 关注 tab lists only posts of users the user follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
        HomeFlow.user(server, "20003", "2", "晴天");
        HomeFlow.post(server, "20002", "", "关注的人发的", "news/a.jpg");
        HomeFlow.post(server, "20003", "", "没关注的人发的", "news/b.jpg");
        // The follow is written under the store's lock, the same monitor the HomeFlow helpers use,
        // because the server reads these collections from its own thread.
        synchronized (server.store()) {
            // computeIfAbsent creates ME's set on first use. A LinkedHashSet keeps insertion order
            // and ignores a repeated follow.
            server.store().follows.computeIfAbsent(HomeFlow.ME, k -> new LinkedHashSet<>()).add("20002");
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followTabShowsOnlyFollowedAuthors() {
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewHomeFragment home = HomeFlow.homeTab(nav);
        NewHomePageFragment all = (NewHomePageFragment) home.fragments.get(0);
        NewHomePageFragment follow = (NewHomePageFragment) home.fragments.get(2);
        // Both counts are awaited together. The first feed holding 2 proves the 20003 post is
        // being served, so its absence from the follow feed comes from the follow filter rather
        // than an unfinished load.
        TestApp.waitFor(() -> all.adapter.getData().size() == 2 && follow.adapter.getData().size() == 1);
        assertEquals("follow", follow.params.get("type"));
        assertEquals("20002", follow.adapter.getData().get(0).getOppositeId());
        assertEquals("关注的人发的", follow.adapter.getData().get(0).getContent());
    }
}
