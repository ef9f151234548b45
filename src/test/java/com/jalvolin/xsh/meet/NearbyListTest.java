/*
 * Drives the "附近" page of the meet tab without a location fix, so ordering falls back to the
 * account's city. The man and w2 share city 440100. w1 is in no set city but has the latest
 * activity. The test checks that w2 still comes first with the distance "同城". It also checks that
 * the grid masks names for a non-VIP user and that the switch button flips the page to a list
 * whose info line shows getMore.
 */
package com.jalvolin.xsh.meet;

import android.view.View;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The "附近" page, without a location fix on this host, so the account's city decides who is near. */
@RunWith(RobolectricTestRunner.class)
public class NearbyListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "m1", "1", "阿杰").cityId = "440100";
        // lastActive one minute in the future makes w1 the most recently active. This proves that
        // same-city matching, not activity, decides the top spot.
        MeetFlow.person(server, "w1", "2", "远方").lastActive = System.currentTimeMillis() + 60_000L;
        MeetFlow.person(server, "w2", "2", "同城的她").cityId = "440100";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sameCityComesFirstAndNonVipCardsAreMasked() {
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetHomeFragment home = MeetFlow.meetHome(nav);
        MeetPage12Fragment nearby = (MeetPage12Fragment) home.fragments.get(1);
        assertEquals("附近", home.titles.get(1));

        // Tapping row 1 of the tab strip selects the nearby page, which then loads its data.
        MeetFlow.row(home.meetHomeRecyclerView, 1).performClick();
        TestApp.waitFor(() -> nearby.gridAdapter.getData().size() == 2);
        assertEquals(View.VISIBLE, home.switch_layout_iv.getVisibility());
        assertEquals("w2", nearby.gridAdapter.getData().get(0).getUserId());
        assertEquals("同城", nearby.gridAdapter.getData().get(0).getDistance());

        // not VIP: the grid's names are hidden, the header grid above shows the first ones
        assertEquals("******", ((TextView) MeetFlow.row(nearby.recyclerView, 1).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals(2, nearby.headAdapter.getData().size());

        // the switch button turns the grid into the list
        home.switch_layout_iv.performClick();
        MeetFlow.idle();
        assertEquals(View.VISIBLE, nearby.recyclerView2.getVisibility());
        assertEquals(2, nearby.listAdapter.getData().size());
        TextView info = MeetFlow.row(nearby.recyclerView2, 1).findViewById(R.id.list_item_info_tv);
        assertEquals(View.VISIBLE, info.getVisibility());
        // List row 1 shows data index 0, matching the grid's offset of one header row.
        assertEquals(nearby.listAdapter.getData().get(0).getMore(), info.getText().toString());
    }
}
