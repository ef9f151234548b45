/*
 * Checks the gate on publishing an activity and a full publish through the "+" menu. A male
 * without VIP and a female without real-person verification each get a refusal dialog and no
 * release screen. A VIP male fills in theme, city, date, time, text and a picture and confirms two
 * dialogs. The backend then holds one activity post with exactly those values, and the hosted
 * activity list shows it.
 */
package com.jalvolin.xsh.publish;

import android.content.Intent;
import android.graphics.Color;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.home.ActivityCityActivity;
import com.jalvolin.xsh.home.ActivityThemeActivity;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.home.ReleaseActiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a dating activity through "+" → 活动, behind the VIP / verification gate. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActiveTest {
    private BackendServer server;

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        // Sex "1" and "2": the backend's release gates a male on VIP and a female on real-person
        // verification.
        PublishFlows.user(server, "m1", "13800000001", "1", "阿明");
        PublishFlows.user(server, "f1", "13800000002", "2", "小美");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void maleWithoutVipAndFemaleWithoutVerificationArePrompted() {
        NavigationActivity nav = PublishFlows.start("m1");
        PublishFlows.plusMenu(nav, R.id.activity_ll);
        // This and the female's text below are word for word what /active/release.html refuses a
        // non-VIP male and an unverified female with.
        assertTrue(PublishFlows.dialogTexts(), PublishFlows.dialogTexts().contains("开通会员后才能发布活动"));
        assertNoReleaseScreen(nav);

        nav = PublishFlows.start("f1");
        PublishFlows.plusMenu(nav, R.id.activity_ll);
        assertTrue(PublishFlows.dialogTexts(), PublishFlows.dialogTexts().contains("完成真人认证后才能发布活动"));
        assertNoReleaseScreen(nav);
    }

    @Test
    public void vipMalePublishesAnActivityThatIsListed() throws Exception {
        // Set before start, so the first answers the app gets already carry VIP level 1.
        server.setVip("m1", true);
        NavigationActivity nav = PublishFlows.start("m1");
        // the app learns its VIP state from the feed of the home tab
        nav.home_ll.performClick();
        TestApp.waitFor(() -> "1".equals(MFApplication.cityId));
        PublishFlows.plusMenu(nav, R.id.activity_ll);
        ReleaseActiveActivity release = TestApp.follow(nav, ReleaseActiveActivity.class);

        release.findViewById(R.id.activity_theme_ll).performClick();
        ActivityThemeActivity themes = TestApp.follow(release, ActivityThemeActivity.class);
        PublishFlows.clickItem(themes.recyclerView, 1);
        assertEquals("看电影", release.activity_theme_tv.getText().toString());
        release.findViewById(R.id.city_ll).performClick();
        ActivityCityActivity cities = TestApp.follow(release, ActivityCityActivity.class);
        // The first hot city; the post's cityId is checked as 330100 below.
        PublishFlows.clickChild(cities.hotCityRecycler, 0, R.id.city_item_tv);
        cities.findViewById(R.id.sure_tv).performClick();
        PublishFlows.idle();
        release.findViewById(R.id.date_ll).performClick();
        // Saving the date popup as it opens keeps its default date, which the screen holds as
        // dateText and the stored post is compared with.
        release.datePopup.getContentView().findViewById(R.id.save_tv).performClick();
        // Row 2 of the time list is the 18:00 to 23:00 slot asserted on the post.
        PublishFlows.clickItem(release.time_rlv, 2);
        release.content_ed.setText("一起看电影");
        release.image_iv.performClick();
        PublishFlows.pick(release, PublishFlows.photo("c.jpg", Color.GREEN));
        assertTrue(release.checkSubmittable());

        // the first submit explains the rules first; its sure button uploads and publishes
        release.next_tv.performClick();
        PublishFlows.clickInDialog(R.id.sure_tv);
        // The post is stored before the second dialog with a sure button appears, so this wait
        // covers the upload and the release call.
        TestApp.waitFor(() -> !server.posts().isEmpty() && PublishFlows.dialogHas(R.id.sure_tv));
        PublishFlows.clickInDialog(R.id.sure_tv);
        assertTrue(release.isFinishing());

        List<Store.Post> posts = server.posts();
        assertEquals(1, posts.size());
        Store.Post post = posts.get(0);
        // Because a date was sent, /active/release.html stored the post as type 3 with the topic,
        // city, date and times.
        assertEquals("3", post.newsType);
        assertEquals("看电影", post.topic);
        assertEquals("330100", post.cityId);
        assertEquals(release.dateText, post.date);
        assertEquals("18:00", post.startTime);
        assertEquals("23:00", post.endTime);
        assertEquals("一起看电影", post.content);
        // images holds [id, key] pairs, and the key must name bytes the app uploaded to the
        // bucket.
        assertNotNull(server.file(post.images.get(0)[1]));

        HomeActiveFragment list = PublishFlows.activityList();
        TestApp.waitFor(() -> !list.dataList.isEmpty());
        assertEquals(post.id, list.dataList.get(0).getNewsId());
    }

    private static void assertNoReleaseScreen(NavigationActivity nav) {
        // Consumes every started intent and asserts that none of them opened
        // ReleaseActiveActivity.
        for (Intent i; (i = shadowOf(nav).getNextStartedActivity()) != null; ) {
            assertTrue(!i.getComponent().getClassName().equals(ReleaseActiveActivity.class.getName()));
        }
    }
}
