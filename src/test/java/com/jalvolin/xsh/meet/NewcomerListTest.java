/*
 * Seeds five women created one to five days ago and opens the "新人" page as the man. The test
 * checks that the newest account comes first and that names are masked past the third card.
 */
package com.jalvolin.xsh.meet;

import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The "新人" page lists the newest accounts first. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "m1", "1", "阿杰");
        for (int i = 1; i <= 5; i++) {
            // Account wi was created i days ago: w1 one day, w5 five days. Newest-first therefore
            // gives w1, w2, …, w5.
            MeetFlow.person(server, "w" + i, "2", "新人" + i).created = System.currentTimeMillis() - i * 86_400_000L;
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newestFirstAndRowsPastTheThirdMasked() {
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetHomeFragment home = MeetFlow.meetHome(nav);
        assertEquals("新人", home.titles.get(2));
        MeetPage13Fragment page = (MeetPage13Fragment) home.fragments.get(2);
        // Tapping the tab strip's third entry selects the newcomer page.
        MeetFlow.row(home.meetHomeRecyclerView, 2).performClick();
        TestApp.waitFor(() -> page.adapter.getData().size() == 5);
        assertEquals("w1", page.adapter.getData().get(0).getUserId());
        assertEquals("w5", page.adapter.getData().get(4).getUserId());
        // Row 1 is data index 0 (w1, name shown). Row 4 is index 3, the fourth card, whose name is
        // replaced by "****".
        assertEquals("新人1", ((TextView) MeetFlow.row(page.recyclerView, 1).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("****", ((TextView) MeetFlow.row(page.recyclerView, 4).findViewById(R.id.item_name_tv)).getText().toString());
    }
}
