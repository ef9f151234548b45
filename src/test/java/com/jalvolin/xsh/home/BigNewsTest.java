/*
 * Robolectric test that taps a post in the home feed, follows it into the full-screen pager, and
 * checks like, follow and paging against the server. HomeFlow seeds the users and posts and starts
 * the app as HomeFlow.ME. The assertions read both the pager fragments' views and the server's
 * posts and follows.
 */
package com.jalvolin.xsh.home;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.news.BigNewsActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.BigNewsFragment;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A grid item opens the full-screen pager; swipe, like and follow the author there. */
@RunWith(RobolectricTestRunner.class)
public class BigNewsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagerSwipesLikesAndFollows() {
        // Two posts by the same author. The later one should open first in the pager, and the
        // earlier one should sit on page 1.
        Store.Post older = HomeFlow.post(server, "20002", "", "第一条", "news/a.jpg");
        Store.Post newer = HomeFlow.post(server, "20002", "", "第二条", "news/b.jpg", "news/c.jpg");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewHomeFragment home = HomeFlow.homeTab(nav);
        NewHomePageFragment feed = (NewHomePageFragment) home.fragments.get(0);
        // Waits until both posts have loaded into the feed's adapter.
        TestApp.waitFor(() -> feed.adapter.getData().size() == 2);

        // Feed position 1 opens the pager on the newer post, as the asserts below show.
        HomeFlow.click(feed.recyclerView, 1, R.id.item_ll);
        BigNewsActivity big = TestApp.follow(nav, BigNewsActivity.class);
        assertEquals(2, big.fragments.size());
        BigNewsFragment first = big.fragments.get(0);
        assertEquals(newer.id, first.listBean.getNewsId());
        assertEquals("第二条", first.tv_content.getText().toString());

        // Liking shows a count of 1 on screen and adds ME to the post's likes on the server.
        first.getView().findViewById(R.id.item_like_ll).performClick();
        TestApp.waitFor(() -> "1".equals(first.tv_like_num.getText().toString()));
        assertTrue(server.posts().stream().anyMatch(p -> p.id.equals(newer.id) && p.likes.contains(HomeFlow.ME)));

        // Following the author changes the button text and adds the author to ME's follows in the
        // store.
        first.tv_follow.performClick();
        TestApp.waitFor(() -> "已关注".contentEquals(first.tv_follow.getText()));
        assertTrue(server.store().follows.get(HomeFlow.ME).contains("20002"));

        // Jumps to page 1 without animation, then idles so the page change reaches
        // currentPosition. Page 1 holds the older post.
        big.vp_news.setCurrentItem(1, false);
        HomeFlow.idle();
        assertEquals(1, big.currentPosition);
        assertEquals(older.id, big.fragments.get(1).listBean.getNewsId());
    }
}
