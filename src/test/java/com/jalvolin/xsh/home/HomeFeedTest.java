/*
 * Drives the first home feed through three states: empty on first load, filled by a refresh after
 * twelve posts are seeded, and extended by scrolling to the last row. Pages hold ten rows, newest
 * first. The refresh therefore shows posts 12 down to 3, and page 2 appends posts 2 and 1.
 */
package com.jalvolin.xsh.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home grid lists the stand-in's posts, refreshes, pages, and shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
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
    public void gridShowsEmptyThenRefreshesAndLoadsNextPage() {
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewHomeFragment home = HomeFlow.homeTab(nav);
        NewHomePageFragment feed = (NewHomePageFragment) home.fragments.get(0);
        // The empty layout being attached shows that the first, empty response has been handled.
        // settle then lets remaining queued work finish before emptiness is asserted.
        TestApp.waitFor(() -> feed.adapter != null && feed.emptyLayout.getParent() != null);
        TestApp.settle();
        assertTrue(feed.adapter.getData().isEmpty());

        Store.Post newest = null;
        // HomeFlow.post stamps each post as newer than the one before, so the twelfth post seeded
        // must head the list.
        for (int i = 1; i <= 12; i++) {
            newest = HomeFlow.post(server, "20002", "", "第" + i + "条动态", "news/202612/15/" + i + ".jpg");
        }
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(feed.pullRefresh, "mListener")).onRefresh();
        String newestId = newest.id;
        TestApp.waitFor(() -> feed.adapter.getData().size() == 10);
        assertEquals(newestId, feed.adapter.getData().get(0).getNewsId());
        assertEquals("小雨", feed.adapter.getData().get(0).getNickName());

        // Reaching the last adapter position is what loads page 2. Ten rows from page 1 plus the
        // two remaining posts gives 12.
        HomeFlow.row(feed.recyclerView, feed.adapter.getItemCount() - 1);
        TestApp.waitFor(() -> feed.adapter.getData().size() == 12);
        assertEquals(2, feed.page);
        // Index 11 holds the oldest post, because both pages are ordered newest first.
        assertEquals("第1条动态", feed.adapter.getData().get(11).getContent());
        assertNotNull(feed.params.get("page"));
    }
}
