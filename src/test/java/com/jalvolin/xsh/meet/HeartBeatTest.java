/*
 * Launches the main screen as the man m1 with two women seeded, then posts the heart_beat
 * EventMessage. The HeartBeatPouWin popup that opens must list both women, and its heart button
 * must greet them, close the popup and toast success. Greetings are copied from server.store()
 * under its lock and compared as sender>receiver pairs.
 */
package com.jalvolin.xsh.meet;

import android.widget.PopupWindow;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.popupWindow.HeartBeatPouWin;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The heart-beat cards: the users the start-up answer recommended, greeted at once. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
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
    public void sendGreetsTheRecommendedUsers() {
        NavigationActivity nav = MeetFlow.launch("m1");
        // Called before the post so the meet page is set up when the event is delivered.
        MeetFlow.meetHome(nav);
        // what the blind-box screen posts when it closes with a result
        EventBus.getDefault().post(new com.jalvolin.xsh.bean.EventMessage<>("heart_beat"));
        // Runs the posted work so the popup exists before it is looked up.
        MeetFlow.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof HeartBeatPouWin && popup.isShowing());
        // Two cards, matching the two seeded women.
        assertEquals(2, ((HeartBeatPouWin) popup).heartBeatAdapter.getData().size());

        popup.getContentView().findViewById(R.id.ic_hear_beat_iv).performClick();
        TestApp.waitFor(() -> !popup.isShowing());
        assertEquals("操作成功", MeetFlow.lastToast());
        List<String> greeted = new ArrayList<>();
        // The store's lock is held while copying, since greetings may be written by the server
        // side.
        synchronized (server.store()) {
            for (String[] g : server.store().greetings) greeted.add(g[0] + ">" + g[1]);
        }
        assertTrue(greeted.contains("m1>w1") && greeted.contains("m1>w2"));
        // The sender must not appear among those greeted.
        assertFalse(greeted.contains("m1>m1"));
    }
}
