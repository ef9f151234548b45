/*
 * Opens the topic picker from the main screen and checks that a topic from the app's loading data
 * is listed. It then taps that topic and expects the picker to post it on EventBus under
 * RELEASE_TOPIC and to finish. The Picked subscriber collects what arrives for that tag.
 */
package com.jalvolin.xsh.publish;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.news.ReleaseTopicActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a topic for a post from the topics the app holds (its loading data). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTopicTest {
    private BackendServer server;
    private final Picked picked = new Picked();

    /**
     * EventBus only accepts public subscriber methods. The default bus is shared by the whole run,
     * so the subscriber is registered per test and unregistered in tearDown.
     */
    public static class Picked {
        public final List<Object> topics = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            // Events with other tags are ignored, so only the picker's choice is collected.
            if (ReleaseTopicActivity.RELEASE_TOPIC.equals(message.getTag())) topics.add(message.getObj());
        }
    }

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        PublishFlows.user(server, "u1", "13800000001", "1", "阿明");
        EventBus.getDefault().register(picked);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(picked);
        server.stop();
    }

    @Test
    public void topicIsPickedFromTheAppsTopics() {
        NavigationActivity nav = PublishFlows.start("u1");
        ReleaseTopicActivity.action(nav);
        ReleaseTopicActivity screen = TestApp.follow(nav, ReleaseTopicActivity.class);
        // The list is laid out first so that its rows exist as views for texts() to read.
        PublishFlows.layout(screen.findViewById(com.jalvolin.xsh.R.id.topic_rlv));
        assertTrue(PublishFlows.texts(screen.getWindow().getDecorView()).contains("运动健身"));

        PublishFlows.clickItem(screen.findViewById(com.jalvolin.xsh.R.id.topic_rlv), 2);
        assertEquals(List.of("运动健身"), picked.topics);
        assertTrue(screen.isFinishing());
    }
}
