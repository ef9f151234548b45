/*
 * Covers the first tab of a woman's meet page, MeetPage21Fragment: men ordered by lastActive, ten
 * per page, more on scroll, reset on refresh, and rows past the third masked for a non-member.
 * setUp seeds one woman and twelve men whose lastActive goes back one minute per index, so m1 is
 * the most recent and the twelve split into pages of 10 and 2. The other tests check that a member
 * sees every name and opens profiles directly, and that once the daily views are used a tap shows
 * the limit dialog and starts nothing.
 */
package com.jalvolin.xsh.meet;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;
import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A woman's first meet page, the "男神" list of active men, paged and refreshed. */
@RunWith(RobolectricTestRunner.class)
public class GodListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "f1", "2", "小雨");
        for (int i = 1; i <= 12; i++) {
            // m1 is one minute old and m12 twelve minutes old, which is why m1 must come first
            // after launch.
            MeetFlow.person(server, "m" + i, "1", "男神" + i).lastActive = System.currentTimeMillis() - i * 60_000L;
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the name text from a bound row; masked rows show ****.
     */
    private static String name(android.view.View row) {
        return ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString();
    }

    @Test
    public void activeMenPageOnScrollRefreshAndMaskPastTheThirdRow() throws Exception {
        NavigationActivity nav = MeetFlow.launch("f1");
        assertEquals("男神", MeetFlow.meetHome(nav).titles.get(0));
        MeetPage21Fragment page = (MeetPage21Fragment) MeetFlow.meetHome(nav).fragments.get(0);
        // 10 is one page: twelve men exist, so only the first page has loaded at this point.
        TestApp.waitFor(() -> page.adapter.getData().size() == 10);
        assertEquals("m1", page.adapter.getData().get(0).getUserId());

        // header at 0: rows 1-3 are shown, row 3 carries the VIP strip, later rows are masked
        assertEquals("男神1", name(MeetFlow.row(page.recyclerView, 1)));
        assertEquals(android.view.View.VISIBLE, MeetFlow.row(page.recyclerView, 3).findViewById(R.id.verify_ll).getVisibility());
        assertEquals("****", name(MeetFlow.row(page.recyclerView, 5)));

        // scrolling to the end asks for page 2
        MeetFlow.row(page.recyclerView, page.adapter.getItemCount() - 1);
        TestApp.waitFor(() -> page.adapter.getData().size() == 12);
        assertEquals(2, page.page);

        // a pull to refresh (from the top of the list) starts over at page 1 with who is active now
        MeetFlow.row(page.recyclerView, 0);
        // m13 is active a minute ahead of now, so after the refresh it must sort before m1.
        MeetFlow.person(server, "m13", "1", "新来的").lastActive = System.currentTimeMillis() + 60_000L;
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly, running the handler a pull would run.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.pullRefresh)).onRefresh();
        TestApp.waitFor(() -> "m13".equals(page.adapter.getData().get(0).getUserId()));
        assertEquals(1, page.page);
        // Thirteen men exist now, yet only one page of 10 is loaded and page is back to 1.
        assertEquals(10, page.adapter.getData().size());

        // a masked row offers the VIP purchase
        MeetFlow.row(page.recyclerView, 6).findViewById(R.id.meet_item_sec_ly).performClick();
        TestApp.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        // Row 2 is within the first three rows and keeps its real name.
        assertNotEquals("****", name(MeetFlow.row(page.recyclerView, 2)));
    }

    /** The next screen the tab starts is the tapped person's profile. */
    private static void opensProfile(NavigationActivity nav, android.view.View row) {
        row.findViewById(R.id.meet_item_sec_ly).performClick();
        TestApp.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals(UserHomeActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberSeesEveryRowAndOpensProfilesAtOnce() {
        // With VIP set, row 5 shows its real name and a tap opens the profile instead of
        // VipActivity.
        server.setVip("f1", true);
        NavigationActivity nav = MeetFlow.launch("f1");
        MeetHomeFragment home = MeetFlow.meetHome(nav);
        MeetPage21Fragment gods = (MeetPage21Fragment) home.fragments.get(0);
        TestApp.waitFor(() -> gods.adapter.getData().size() == 10);
        assertEquals("男神5", name(MeetFlow.row(gods.recyclerView, 5)));
        opensProfile(nav, MeetFlow.row(gods.recyclerView, 5));

        // The fragment at index 2 is shown by tapping position 2 of the meet home tab list; its
        // rows must not be masked either.
        MeetPage13Fragment newcomers = (MeetPage13Fragment) home.fragments.get(2);
        MeetFlow.row(home.meetHomeRecyclerView, 2).performClick();
        TestApp.waitFor(() -> newcomers.adapter.getData().size() >= 5);
        assertNotEquals("****", name(MeetFlow.row(newcomers.recyclerView, 5)));
        opensProfile(nav, MeetFlow.row(newcomers.recyclerView, 5));
    }

    @Test
    public void withTheDailyViewsUsedTheDialogTellsTheLimit() {
        // Two views a day, both already spent by the seeded visits to m11 and m12; each add holds
        // the store's lock, as the server side may read the list at the same time.
        server.setViewLimit(2);
        for (String seen : new String[] {"m11", "m12"}) {
            Store.Visit v = new Store.Visit();
            v.viewer = "f1";
            v.target = seen;
            synchronized (server.store()) {
                server.store().visits.add(v);
            }
        }
        NavigationActivity nav = MeetFlow.launch("f1");
        MeetPage21Fragment gods = (MeetPage21Fragment) MeetFlow.meetHome(nav).fragments.get(0);
        TestApp.waitFor(() -> gods.adapter.getData().size() == 10);
        MeetFlow.row(gods.recyclerView, 1).findViewById(R.id.meet_item_sec_ly).performClick();
        TestApp.waitFor(() -> TestApp.dialogWith(R.id.surplus_num_tv) != null);
        assertEquals("每天只可查看2次资料", ((TextView) TestApp.dialogWith(R.id.surplus_num_tv).findViewById(R.id.surplus_num_tv)).getText().toString());
        // The dialog is the only outcome: no activity starts.
        assertNull(shadowOf(nav).peekNextStartedActivity());
    }
}
