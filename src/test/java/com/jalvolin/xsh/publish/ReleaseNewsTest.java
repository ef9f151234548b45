/*
 * Publishes plain posts through "+" → 动态 and checks what the backend stored. A text post with two
 * photos, a topic and a city then shows in the home feed and in the user's own posts. A video
 * post's file is uploaded byte for byte. An empty post is refused, and nothing is stored.
 */
package com.jalvolin.xsh.publish;

import android.graphics.Color;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.MyNesActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.home.ActivityCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Post a news item with photos, a topic and a city, through "+" → 动态. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNewsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        // The user's stored city, which the backend's release falls back on when a post sends no
        // cityId and names no position it knows.
        PublishFlows.user(server, "u1", "13800000001", "1", "阿明").cityId = "440300";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postWithPhotosTopicAndCityIsUploadedAndPublished() throws Exception {
        NavigationActivity nav = PublishFlows.start("u1");
        PublishFlows.plusMenu(nav, R.id.news_ll);
        ReleaseActivity release = TestApp.follow(nav, ReleaseActivity.class);

        // topic chips are the app's recommended topics (周末去哪儿|美食探店|...)
        PublishFlows.clickItem(release.topic_rlv, 1);
        // The chip's topic shows with a leading '#', while the stored post below keeps it without.
        assertEquals("#美食探店", release.topic_tv.getText().toString());
        release.findViewById(R.id.city_ll).performClick();
        ActivityCityActivity cities = TestApp.follow(release, ActivityCityActivity.class);
        // Hot city row 2 is 深圳, which the post sends as its position.
        PublishFlows.clickChild(cities.hotCityRecycler, 2, R.id.city_item_tv);
        cities.findViewById(R.id.sure_tv).performClick();
        PublishFlows.idle();
        assertEquals("深圳", release.city_tv.getText().toString());

        release.content_ed.setText("周末一起爬山");
        PublishFlows.clickChild(release.recyclerView, 0, R.id.item_iv);
        PublishFlows.pick(release, PublishFlows.photo("a.jpg", Color.RED), PublishFlows.photo("b.jpg", Color.BLUE));
        // Two picked photos give three items, so the adapter keeps one more cell beside the
        // photos.
        assertEquals(3, release.imageAdapter.getItemCount());
        release.release_tv.performClick();
        TestApp.waitFor(release::isFinishing);
        assertEquals("发布成功", PublishFlows.lastToast());

        List<Store.Post> posts = server.posts();
        assertEquals(1, posts.size());
        Store.Post post = posts.get(0);
        assertEquals("周末一起爬山", post.content);
        assertEquals("美食探店", post.topic);
        assertEquals("深圳", post.position);
        // The post screen joins its keys with '|', which /active/release.html splits on, giving
        // two entries.
        assertEquals(2, post.images.size());
        for (String[] image : post.images) {
            // Each entry is [id, key]; the key has to lie under news/ and hold the uploaded bytes.
            assertTrue(image[1], image[1].startsWith("news/"));
            assertNotNull("uploaded " + image[1], server.file(image[1]));
        }

        // it shows in the home feed and in the user's own posts
        nav.home_ll.performClick();
        TestApp.waitFor(() -> PublishFlows.homeFeed(nav).contains("周末一起爬山"));
        // The empty id asks for the caller's own posts, which /news/list.html answers when
        // oppositeId is sent empty.
        MyNesActivity.action(nav, "");
        MyNesActivity mine = TestApp.follow(nav, MyNesActivity.class);
        TestApp.waitFor(() -> PublishFlows.contents(mine.findViewById(R.id.news_rlv)).contains("周末一起爬山"));
    }

    @Test
    public void videoPostCarriesItsFile() throws Exception {
        NavigationActivity nav = PublishFlows.start("u1");
        PublishFlows.plusMenu(nav, R.id.news_ll);
        ReleaseActivity release = TestApp.follow(nav, ReleaseActivity.class);
        File video = new File(release.getCacheDir(), "clip.mp4");
        // Any bytes serve here: the check below only compares the uploaded object with this file.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        PublishFlows.clickChild(release.recyclerView, 0, R.id.item_iv);
        PublishFlows.pick(release, "video/mp4", video);
        assertEquals(1, release.mediaType);
        release.release_tv.performClick();
        TestApp.waitFor(release::isFinishing);

        Store.Post post = server.posts().get(0);
        // A filePath in the release call makes the backend store type 2 instead of 1.
        assertEquals("2", post.newsType);
        assertTrue(post.filePath, post.filePath.startsWith("news/") && post.filePath.endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.file(post.filePath));
    }

    @Test
    public void emptyPostIsRefused() {
        NavigationActivity nav = PublishFlows.start("u1");
        PublishFlows.plusMenu(nav, R.id.news_ll);
        ReleaseActivity release = TestApp.follow(nav, ReleaseActivity.class);

        // the server turns down a post without text or pictures
        release.release_tv.performClick();
        // The toast carries the text /active/release.html refuses a post with when content,
        // imagePath and filePath are all empty.
        TestApp.waitFor(() -> "请输入内容或选择图片".equals(PublishFlows.lastToast()));
        assertFalse(release.isFinishing());
        // once text was typed and cleared, the button stays off
        release.content_ed.setText("x");
        release.content_ed.setText("");
        assertFalse(release.release_tv.isEnabled());
        assertTrue(server.posts().isEmpty());
    }
}
