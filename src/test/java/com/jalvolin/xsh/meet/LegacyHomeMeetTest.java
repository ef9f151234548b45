/*
 * Robolectric test that seeds one man and two women on the backend, launches the app as the man
 * and waits for the meet tab. It then adds a HomeMeetFragment into the navigation screen's frame
 * and drives its home/meet switch. The first click must show a MeetFragment with three titled
 * pages, where the "active" page lists the two women. The second click must go back to home and
 * hide the meet fragment.
 */
package com.jalvolin.xsh.meet;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.HomeMeetFragment;
import com.jalvolin.xsh.fragment.MeetFragment;
import com.jalvolin.xsh.fragment.MeetPageFragment;
import com.jalvolin.xsh.fragment.NewHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy home with its home/meet switch (no tab creates it any more; hosted in the main screen). */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeMeetTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "m1", "1", "阿杰");
        MeetFlow.person(server, "w1", "2", "小美");
        MeetFlow.person(server, "w2", "2", "小雨");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchShowsTheMeetPageWithOneListPerType() {
        NavigationActivity nav = MeetFlow.launch("m1");
        // Waiting for the navigation screen's own meet tab first means its startup requests have
        // settled before the legacy fragment is added on top.
        MeetFlow.meetHome(nav);
        HomeMeetFragment legacy = new HomeMeetFragment();
        // commitNow attaches the fragment synchronously, so after the looper is idled its
        // homeFragment has been created and can be checked.
        nav.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, legacy).commitNow();
        MeetFlow.idle();
        assertTrue(legacy.homeFragment instanceof NewHomeFragment);

        legacy.home_meet_tv.performClick();
        MeetFlow.idle();
        assertEquals(2, legacy.currentTab);
        MeetFragment meet = (MeetFragment) legacy.meetFragment;
        // The meet pages are built after a network answer, so the test polls rather than asserting
        // right after the click.
        TestApp.waitFor(() -> meet.fragments.size() == 3);
        assertEquals(Arrays.asList("活跃", "附近", "新人"), meet.titles);
        MeetPageFragment active = (MeetPageFragment) meet.fragments.get(0);
        // Two rows match the two women seeded in setUp.
        TestApp.waitFor(() -> active.adapter != null && active.adapter.getData().size() == 2);
        assertEquals("active", active.type);
        assertEquals("1", active.viewMode);

        legacy.home_meet_tv.performClick();
        MeetFlow.idle();
        assertEquals(1, legacy.currentTab);
        assertTrue(meet.isHidden());
    }
}
