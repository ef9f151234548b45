/*
 * Robolectric test that opens the full-screen pager from the feed and then the comment list popup.
 * It writes a comment of one emoji plus text and checks that the comment is sent, listed and
 * stored. The popup is fetched as the application's latest popup window. Its sheet bar holds the
 * input dialog, the emoji panel and the send button, whose enabled state depends on the text.
 */
package com.jalvolin.xsh.home;

import android.os.Looper;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.news.BigNewsActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;
import com.jalvolin.xsh.popupWindow.BottomSheetBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment with an emoji from the bottom sheet of the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class CommentSheetTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commentWithEmojiIsSentAndListed() {
        // The only post in the feed, so the comment must be stored against its id.
        Store.Post post = HomeFlow.post(server, "20002", "", "看海", "news/a.jpg");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        NewHomePageFragment feed = (NewHomePageFragment) HomeFlow.homeTab(nav).fragments.get(0);
        TestApp.waitFor(() -> feed.adapter.getData().size() == 1);
        HomeFlow.click(feed.recyclerView, 1, R.id.item_ll);
        BigNewsActivity big = TestApp.follow(nav, BigNewsActivity.class);

        // The click shows the comment list as a popup window. The looper is idled so the popup
        // exists before it is looked up.
        big.fragments.get(0).getView().findViewById(R.id.comment_ll).performClick();
        HomeFlow.idle();
        BottomCommentListPouWin sheet = (BottomCommentListPouWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With no comments yet, the empty view appears once loading is done.
        TestApp.waitFor(() -> sheet.emptyView.getVisibility() == View.VISIBLE);

        // Opens the input dialog held by the sheet bar.
        sheet.contentView.findViewById(R.id.ll_comment).performClick();
        BottomSheetBar bar = sheet.sheetBar;
        assertTrue(bar.dialog.isShowing());
        // Send starts disabled while the field is empty.
        assertFalse(bar.sendView.isEnabled());
        bar.faceIv.performClick();
        // Advances the main looper by 150 ms so delayed work from the face click runs before the
        // panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.VISIBLE, bar.panelView.getVisibility());
        // Clicks emoji 0. The expected text is built from that item's unicode, so it does not
        // depend on which emoji comes first.
        HomeFlow.click(bar.faceRecyclerView, 0, 0);
        bar.editText.append("好看");
        String text = bar.faceAdapter.getData().get(0).getUnicode() + "好看";
        assertEquals(text, bar.editText.getText().toString());
        // Any text in the field enables send.
        assertTrue(bar.sendView.isEnabled());

        bar.sendView.performClick();
        // Sending closes the dialog, adds the reply to the sheet's list and hides the empty view.
        // The server's first comment points at the post.
        TestApp.waitFor(() -> sheet.replyList.size() == 1);
        assertFalse(bar.dialog.isShowing());
        assertEquals(text, sheet.replyList.get(0).getContent());
        assertEquals(post.id, server.store().comments.get(0).newsId);
        assertEquals(View.GONE, sheet.emptyView.getVisibility());
    }
}
