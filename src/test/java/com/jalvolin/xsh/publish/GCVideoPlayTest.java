/*
 * Opens the full-screen video screen from the main screen, passing an object URL of the test
 * backend in the DATA extra. It checks that the screen's video view is the player the shared
 * GSYVideoManager holds and that it reports a playing state, then taps back and expects the screen
 * to finish. setUp seeds one signed-in user, and tearDown stops the server so its port and threads
 * end with the test.
 */
package com.jalvolin.xsh.publish;

import android.content.Intent;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.news.GCVideoPlayActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The full-screen player opens with the video's URL, plays (as far as the stand-in goes) and closes. */
@RunWith(RobolectricTestRunner.class)
public class GCVideoPlayTest {
    private BackendServer server;

    @Before
    public void setUp() {
        PublishFlows.grantPermissions();
        server = TestApp.backend();
        PublishFlows.user(server, "u1", "13800000001", "1", "阿明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playerOpensWithTheUrlAndCloses() {
        NavigationActivity nav = PublishFlows.start("u1");
        // No object is stored under this key, so the assertions below rest on the player's state
        // and not on any downloaded video bytes.
        nav.startActivity(new Intent(nav, GCVideoPlayActivity.class).putExtra("DATA", server.fileUrl("news/202401/01/v.mp4")));
        GCVideoPlayActivity player = TestApp.follow(nav, GCVideoPlayActivity.class);
        assertSame(player.video_view, GSYVideoManager.instance().getCurrentPlayer());
        assertTrue(player.video_view.isPlayingState());

        player.iv_back.performClick();
        assertTrue(player.isFinishing());
    }
}
