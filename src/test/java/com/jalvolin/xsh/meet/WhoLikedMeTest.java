/*
 * Stores two right swipes on the man (from w1 and w2) and one pass (from w3) through the app's own
 * API, then launches as the man. The test opens the message tab and its slide card, and follows
 * into AllSlideActivity. It checks that only the likers appear, grouped under one day and newest
 * first, and that tapping a liker opens UserHomeActivity for that user.
 */
package com.jalvolin.xsh.meet;

import android.content.Intent;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.ui.AllSlideActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.ContactSlideListBean;
import com.jalvolin.xsh.fragment.MessageFragment;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The men's "who liked me" screen lists the women whose right swipes the stand-in stored. */
@RunWith(RobolectricTestRunner.class)
public class WhoLikedMeTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "m1", "1", "阿杰");
        MeetFlow.person(server, "w1", "2", "小美");
        MeetFlow.person(server, "w2", "2", "小雨");
        MeetFlow.person(server, "w3", "2", "路过的");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the woman's own app sends when she swipes the man's card. */
    private void swipe(String from, String type) {
        Map<String, String> p = new HashMap<>();
        p.put("userId", from);
        p.put("oppositeId", "m1");
        p.put("followType", "1");
        p.put("slideType", type);
        // blockingFirst waits for the request to finish, so every swipe is stored before the app
        // launches. A state other than 200 fails at once.
        assertEquals(200, RetrofitHttpUtil.getApiService().likeSlide(RequestFactory.getInstance().createRequestBody(p)).blockingFirst().state);
    }

    @Test
    public void likersAreListedAndOpenTheirProfile() {
        swipe("w1", "1");
        swipe("w2", "1");
        // A type of -1 is a pass, so w3 must not appear among the likers.
        swipe("w3", "-1");
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetFlow.meetHome(nav);
        nav.news_ll.performClick();
        TestApp.waitFor(() -> nav.newsFragment instanceof MessageFragment && ((MessageFragment) nav.newsFragment).mess_slide_card_ly != null);
        ((MessageFragment) nav.newsFragment).mess_slide_card_ly.performClick();
        AllSlideActivity slides = TestApp.follow(nav, AllSlideActivity.class);

        // All likes fall on the same day, giving a single group.
        TestApp.waitFor(() -> slides.listAdapter.getData().size() == 1);
        ContactSlideListBean today = slides.listAdapter.getData().get(0);
        assertEquals(2, today.getData().size());
        // w2 swiped after w1, so newest-first puts w2 at index 0.
        assertEquals("w2", today.getData().get(0).getUserId());
        assertEquals("w1", today.getData().get(1).getUserId());

        MeetFlow.row(slides.recyclerView, 0);
        // The outer row holds an inner grid. Its row 1 is w1, the second liker.
        androidx.recyclerview.widget.RecyclerView grid = MeetFlow.row(slides.recyclerView, 0).findViewById(R.id.item_rlv);
        MeetFlow.row(grid, 1).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent next = shadowOf(slides).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1", next.getStringExtra("oppositeId"));
    }
}
