/*
 * Drives the post detail screen under Robolectric against a local backend that is started fresh
 * for each test and stopped after it. Each test seeds users and posts into the backend's store,
 * opens the screen from the newest tab, acts through its views, and then checks both the screen's
 * fields and the store's records. The openFromNewest helper blocks until the post and its reply
 * list have loaded, so later steps can read them directly. The test changes the store only while
 * holding the store object's lock, because the running app may be sending requests at the same
 * moment.
 */
package com.jalvolin.xsh.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.fragment.BigImgViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail: like/unlike, follow, reply, share, report, delete, burn after reading. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets its own backend, so likes, comments and reports never carry over between
        // tests.
        server = TestApp.backend();
        // Seeds the signed-in user HomeFlow.ME and a second user, 20002, who writes the posts in
        // most tests below.
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
    }

    @After
    public void tearDown() {
        // Stopping the server here lets the next setUp start a backend with an empty store.
        server.stop();
    }

    /**
     * Taps the comment area of the row at adapter position 1, follows the activity that tap
     * starts, and waits until both detailData and items are non-null; `rows` is passed to
     * newestTab as the number of rows to wait for.
     */
    private NewsDetailActivity openFromNewest(NavigationActivity nav, int rows) {
        HomeNewestFragment newest = HomeFlow.newestTab(nav, rows);
        HomeFlow.click(newest.recyclerView, 1, R.id.comment_ll);
        NewsDetailActivity detail = TestApp.follow(nav, NewsDetailActivity.class);
        TestApp.waitFor(() -> detail.detailData != null && detail.items != null);
        return detail;
    }

    @Test
    public void likeFollowReplyShareAndReport() {
        // The empty string and the image path are passed as the remaining post fields; only the
        // text and the id are checked later.
        Store.Post post = HomeFlow.post(server, "20002", "", "今天天气真好", "news/a.jpg");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewsDetailActivity detail = openFromNewest(nav, 1);
        assertEquals("今天天气真好", detail.note_content_tv.getText().toString());

        // Like is a toggle: the first tap adds ME to the post's likes, and the second tap removes
        // it again, leaving the set empty.
        detail.findViewById(R.id.item_like_ll).performClick();
        TestApp.waitFor(() -> detail.isLiked);
        assertTrue(server.posts().get(0).likes.contains(HomeFlow.ME));
        detail.findViewById(R.id.item_like_ll).performClick();
        TestApp.waitFor(() -> !detail.isLiked);
        assertTrue(server.posts().get(0).likes.isEmpty());

        // Following succeeds only when the button text changes and ME's follow set in the store
        // contains the author.
        detail.tv_follow.performClick();
        TestApp.waitFor(() -> "已关注".contentEquals(detail.tv_follow.getText()));
        assertTrue(server.store().follows.get(HomeFlow.ME).contains("20002"));

        // an empty reply is not sent; a typed one is, and the list reloads with it
        detail.replySendUtil.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Draining the main looper gives any send a chance to be posted, so an empty comment list
        // proves that nothing went out.
        HomeFlow.idle();
        assertTrue(server.store().comments.isEmpty());
        detail.replySendUtil.editText.setText("拍得真好");
        detail.replySendUtil.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestApp.waitFor(() -> detail.items.size() == 1);
        assertEquals("拍得真好", ((ReplyListBean) detail.items.get(0)).getContent());
        // The header shows the total count, so the single new reply reads as 1.
        assertEquals("全部评论(1)", detail.tv_comment_count.getText().toString());
        // A successful send clears the input.
        assertEquals("", detail.replySendUtil.editText.getText().toString());
        assertEquals(post.id, server.store().comments.get(0).newsId);

        // share: the share app is missing here, copying the link works
        detail.share_ll.performClick();
        // The popup does not exist before the first share tap, so the wait checks for null before
        // isShowing.
        TestApp.waitFor(() -> detail.shareUtils.popupWindow != null && detail.shareUtils.popupWindow.isShowing());
        detail.shareUtils.popupWindow.getContentView().findViewById(R.id.share_wechat_ll).performClick();
        HomeFlow.idle();
        // No chat app is installed under Robolectric, so the tap only dismisses the popup.
        assertFalse(detail.shareUtils.popupWindow.isShowing());
        detail.share_ll.performClick();
        TestApp.waitFor(() -> detail.shareUtils.popupWindow.isShowing());
        detail.shareUtils.popupWindow.getContentView().findViewById(R.id.share_link_ll).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/h5/share.html"));
        // The store ends up with two share records after the two share attempts.
        assertEquals(2, server.store().shares.size());

        // report: the more menu opens the report screen for this post, which the stand-in stores
        detail.findViewById(R.id.ic_more_1).performClick();
        HomeFlow.idle();
        // On someone else's post the more menu's report_tv item opens the report screen; on ME's
        // own post the same item deletes it (see ownPostIsDeletedFromItsMoreMenu).
        detail.moreWindow.getContentView().findViewById(R.id.report_tv).performClick();
        ReportActivity report = TestApp.follow(detail, ReportActivity.class);
        // Picks the first report reason before committing.
        HomeFlow.click(report.report_title_rlv, 0, 0);
        report.findViewById(R.id.commit_report_tv).performClick();
        TestApp.waitFor(report::isFinishing);
        assertEquals("news", server.reports().get(0).kind);
        assertEquals(post.id, server.reports().get(0).newsId);
    }

    @Test
    public void commentCountIsThePostsTotalNotTheLoadedPage() {
        // Twelve comments are seeded directly, more than the first page can hold.
        Store.Post post = HomeFlow.post(server, "20002", "", "评论很多", "news/a.jpg");
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                Store.Comment comment = new Store.Comment();
                comment.id = "c" + i;
                comment.newsId = post.id;
                comment.userId = "20002";
                comment.content = "第" + i + "条";
                server.store().comments.add(comment);
            }
        }
        NewsDetailActivity detail = openFromNewest(HomeFlow.start(HomeFlow.ME), 1);
        // Only ten replies load on the first page, yet the header shows 12, the post's total.
        TestApp.waitFor(() -> detail.items.size() == 10);
        assertEquals("全部评论(12)", detail.tv_comment_count.getText().toString());
    }

    @Test
    public void ownPostIsDeletedFromItsMoreMenu() {
        Store.Post mine = HomeFlow.post(server, HomeFlow.ME, "", "我的动态", "news/m.jpg");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewsDetailActivity detail = openFromNewest(nav, 1);
        // isAuthor is true because ME wrote the post.
        assertTrue(detail.isAuthor);
        detail.findViewById(R.id.ic_more_1).performClick();
        HomeFlow.idle();
        detail.moreWindow.getContentView().findViewById(R.id.report_tv).performClick();
        TestApp.waitFor(detail::isFinishing);
        // The post is flagged as deleted but stays in the store with the same id.
        assertTrue(server.posts().get(0).deleted);
        assertEquals(mine.id, server.posts().get(0).id);
    }

    @Test
    public void burnAfterReadingPictureIsShownOnceThenReported() {
        // Two images are attached so the viewer has a second page, and burn is set under the store
        // lock.
        Store.Post post = HomeFlow.post(server, "20002", "", "阅后即焚", "news/1.jpg", "news/2.jpg");
        synchronized (server.store()) {
            post.burn = "1";
        }
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        HomeNewestFragment newest = HomeFlow.newestTab(nav, 1);
        HomeFlow.click(newest.recyclerView, 1, R.id.comment_ll);
        // The controller is kept so the test can later run the destroy lifecycle itself.
        ActivityController<NewsDetailActivity> controller = HomeFlow.open(nav, NewsDetailActivity.class);
        NewsDetailActivity detail = controller.get();
        // The viewer has one fragment per image, so two fragments mean both images are present.
        TestApp.waitFor(() -> detail.fragments.size() == 2);
        // Jumps to the second image without a smooth scroll, so no animation has to finish first.
        detail.viewPager.setCurrentItem(1, false);
        HomeFlow.idle();
        BigImgViewFragment second = (BigImgViewFragment) detail.fragments.get(1);
        assertTrue(second.yueHouLl.isShown());

        second.photoView.performLongClick();
        // Advances the main looper clock seven seconds after the long press, enough for the
        // picture to switch to its destroyed state and for its id to be queued in pendingIds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("已销毁", second.yueHouTv.getText().toString());
        assertEquals(1, NewsDetailActivity.pendingIds.size());

        // Destroying the screen sends the queued id; the store records it as "userId|imageId",
        // where the first element of each image entry is its id.
        controller.pause().stop().destroy();
        String imageId = post.images.get(1)[0];
        TestApp.waitFor(() -> server.store().readImages.contains(HomeFlow.ME + "|" + imageId));
    }
}
