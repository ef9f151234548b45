/*
 * Opens a city stream and a topic stream as the feed's chips do, checks each lists the seeded
 * post, and posts into each through the release screen. Each stream is then reopened to see the
 * new post at the top. Another test opens the topic page, whose hot tab orders by likes and whose
 * newest tab orders by time. setUp grants permissions and seeds two users in different cities,
 * plus one post by u2 under a topic, with an image.
 */
package com.jalvolin.xsh.publish;

import android.content.Intent;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.mine.TopicActivity;
import com.jalvolin.xsh.fragment.TopicPageFragment;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.home.TopicCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A city's and a topic's stream (as the feed's city and topic chips open them), and posting into each. */
@RunWith(RobolectricTestRunner.class)
public class CityTopicStreamTest {
    private BackendServer server;

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        // u1 sits in 510100 while the stream opened is 440300, so the release screen must take the
        // stream's city and not the poster's.
        PublishFlows.user(server, "u1", "13800000001", "1", "阿明").cityId = "510100";   // from 成都: posts into another city's stream
        PublishFlows.user(server, "u2", "13800000002", "2", "小美").cityId = "440300";
        // The post belongs to u2 in 440300, so it appears both in that city's stream and in the
        // topic's.
        server.seedPost("u2", "周末去哪儿", "海边走走", "news/202401/01/1.jpg");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cityStreamShowsItsPostsAndTakesANewOne() {
        NavigationActivity nav = PublishFlows.start("u1");
        CityCenterActivity.launch(nav, "440300");
        CityCenterActivity city = TestApp.follow(nav, CityCenterActivity.class);
        TestApp.waitFor(() -> city.listItems.size() == 1);
        // The test expects the code 440300 to show as 深圳, both in the stream's title and on the
        // release screen.
        assertEquals("深圳", city.topic_tv.getText().toString());
        assertEquals("海边走走", city.listItems.get(0).getContent());

        city.release_topic_ll.performClick();
        ReleaseActivity release = TestApp.follow(city, ReleaseActivity.class);
        assertEquals("深圳", release.city_tv.getText().toString());
        release.content_ed.setText("深圳今晚有雨");
        release.release_tv.performClick();
        // The release screen finishing is the sign the post was accepted, and only then is the
        // stream reopened.
        TestApp.waitFor(release::isFinishing);

        CityCenterActivity.launch(nav, "440300");
        CityCenterActivity again = TestApp.follow(nav, CityCenterActivity.class);
        TestApp.waitFor(() -> again.listItems.size() == 2);
        assertEquals("深圳今晚有雨", again.listItems.get(0).getContent());
        // The new post comes first, and its position is the stream's city, not the poster's own.
        assertEquals("深圳", again.listItems.get(0).getPosition());
    }

    @Test
    public void topicPageListsTheMostLikedFirstOnItsHotTab() {
        Store.Post liked = server.store().posts.values().iterator().next();
        liked.likes.add("u1");
        // Worked: the seeded post gets one like and is moved a minute earlier, while the new post
        // has no likes and is newer. So the hot tab lists the seeded post first and the newest tab
        // lists the new one first.
        liked.created -= 60_000;
        server.seedPost("u1", "周末去哪儿", "公园野餐");
        NavigationActivity nav = PublishFlows.start("u1");
        nav.startActivity(new Intent(nav, TopicActivity.class).putExtra("topic", "周末去哪儿"));
        TopicActivity page = TestApp.follow(nav, TopicActivity.class);
        TopicPageFragment hot = (TopicPageFragment) page.fragments.get(0);
        TopicPageFragment newest = (TopicPageFragment) page.fragments.get(1);
        // Both tabs load on their own, so the wait covers both lists before either order is
        // checked.
        TestApp.waitFor(() -> hot.adapter.getData().size() == 2 && newest.adapter.getData().size() == 2);
        assertEquals("海边走走", hot.adapter.getData().get(0).getContent());
        assertEquals("公园野餐", newest.adapter.getData().get(0).getContent());
    }

    @Test
    public void topicStreamShowsItsPostsAndTakesANewOne() {
        NavigationActivity nav = PublishFlows.start("u1");
        TopicCenterActivity.start(nav, "周末去哪儿");
        TopicCenterActivity topic = TestApp.follow(nav, TopicCenterActivity.class);
        TestApp.waitFor(() -> topic.topicNewsList.size() == 1);
        // With one post by one user the count reads 1, and it reads 2 once u1 has posted.
        assertEquals("1人正在参与", topic.topicNum_tv.getText().toString());

        topic.release_topic_ll.performClick();
        ReleaseActivity release = TestApp.follow(topic, ReleaseActivity.class);
        // The topic shows with a leading "#" here, but the stored post below holds the topic
        // without it.
        assertEquals("#周末去哪儿", release.topic_tv.getText().toString());
        release.content_ed.setText("去爬梧桐山");
        release.release_tv.performClick();
        TestApp.waitFor(release::isFinishing);

        // The post is found by poster u1, since setUp seeded only u2's post.
        Store.Post post = server.posts().stream().filter(p -> p.userId.equals("u1")).findFirst().get();
        assertEquals("周末去哪儿", post.topic);
        TopicCenterActivity.start(nav, "周末去哪儿");
        TopicCenterActivity again = TestApp.follow(nav, TopicCenterActivity.class);
        TestApp.waitFor(() -> again.topicNewsList.size() == 2);
        assertEquals("2人正在参与", again.topicNum_tv.getText().toString());
    }
}
