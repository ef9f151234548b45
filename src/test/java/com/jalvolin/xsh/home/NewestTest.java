/*
 * Tests HomeNewestFragment's list of posts and the hot-topic strip beside it, a video row showing
 * its cover, a VIP member opening a contact card, and liking from a row. Posts are seeded so that
 * the last one seeded is first in the data. The first post sits at adapter position 1 while
 * newsAdapter holds it at index 0, so one item precedes the post rows.
 */
package com.jalvolin.xsh.home;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.view.GCVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The newest posts with the hot topics strip; a video post shows its cover inline. */
@RunWith(RobolectricTestRunner.class)
public class NewestTest {
    /**
     * Kept static so ReportTest can write the same bytes as picked picture files.
     */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
        synchronized (server.store()) {
            // Stored under the path the video post names as its image, so the cover request
            // returns real image bytes.
            server.store().files.put(BackendServer.BUCKET + "/news/cover.png", PNG);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newestListsPostsHotTopicsAndVideoCover() {
        HomeFlow.post(server, "20002", "美食探店", "这家店不错", "news/a.png", "news/b.png");
        HomeFlow.post(server, "20002", "美食探店", "又来了", "news/c.png");
        Store.Post video = HomeFlow.post(server, "20002", "旅行日记", "海边", "news/cover.png");
        synchronized (server.store()) {
            // newsType "2" with an mp4 filePath makes this row use the video player instead of the
            // image frame, as asserted below.
            video.newsType = "2";
            video.filePath = "news/sea.mp4";
        }
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewHomeFragment home = HomeFlow.homeTab(nav);
        HomeNewestFragment newest = (HomeNewestFragment) home.fragments.get(1);
        TestApp.waitFor(() -> newest.newsAdapter.getData().size() == 3);
        // The video post was seeded last, so it is the newest and comes first.
        assertEquals(video.id, newest.newsAdapter.getData().get(0).getNewsId());
        // The strip is expected to list the topics in this order, each only once, even though two
        // posts share the first topic.
        assertEquals("美食探店", newest.topicAdapter.getData().get(0).getName());
        assertEquals("旅行日记", newest.topicAdapter.getData().get(1).getName());

        // Row 1 is the first post, which is the video.
        View row = HomeFlow.row(newest.recyclerView, 1);
        GCVideoView player = row.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fl_image).getVisibility());
        // The cover loads asynchronously from news/cover.png, so the thumbnail drawable is
        // awaited.
        TestApp.waitFor(() -> player.thumbImageView.getDrawable() != null);
    }

    @Test
    public void aMemberOpensACardPostsContactWithAFreeView() {
        server.setVip(HomeFlow.ME, true);
        synchronized (server.store()) {
            server.store().users.get("20002").wechatId = "xiaoyu_wx";
        }
        // With VIP set and a wechat id on the author, clicking the card below opens a dialog that
        // shows the id.
        HomeFlow.post(server, "20002", "", "加个微信吧");          // no pictures: the row shows her WeChat card
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        HomeNewestFragment newest = HomeFlow.newestTab(nav, 1);
        HomeFlow.click(newest.recyclerView, 1, R.id.fl_image);
        TestApp.waitFor(() -> HomeFlow.dialogWith("Ta的微信号：xiaoyu_wx") != null);
        // The same dialog also tells the member how many free views remain today.
        assertTrue(HomeFlow.text(HomeFlow.dialogWith("xiaoyu_wx").getWindow().getDecorView()).contains("今天还剩余"));
    }

    @Test
    public void likingFromTheListRaisesTheCount() {
        Store.Post post = HomeFlow.post(server, "20002", "美食探店", "这家店不错", "news/a.png");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        HomeNewestFragment newest = HomeFlow.newestTab(nav, 1);
        HomeFlow.click(newest.recyclerView, 1, R.id.item_like_ll);
        // The row is looked up again after the click, and the count is awaited because the like
        // request completes asynchronously.
        View like = HomeFlow.row(newest.recyclerView, 1).findViewById(R.id.item_like_ll);
        TestApp.waitFor(() -> "1".equals(((TextView) like.findViewById(R.id.tv_like_num)).getText().toString()));
        assertTrue(like.findViewById(R.id.iv_like).isSelected());
        // The server side must also hold ME in the post's likes.
        assertTrue(server.posts().stream().anyMatch(p -> p.id.equals(post.id) && p.likes.contains(HomeFlow.ME)));
    }
}
