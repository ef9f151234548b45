/*
 * Covers NavigationActivity's four bottom tabs, the "+" release popup, and the two start-up
 * prompts driven by server data. The first test seeds a version, notes and an apk link. The update
 * dialog's button downloads that apk to external storage and starts an installer, and then a man
 * without VIP trying to publish an activity gets only a membership dialog. The second test seeds a
 * notice and no update, and expects the notice dialog while updateDialog stays null.
 */
package com.jalvolin.xsh.home;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.MessageFragment;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs, the "+" menu with its gate, the start-up notice and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTabsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsSwitchPlusMenuGatesAndUpdateDownloads() throws Exception {
        byte[] apk = "new apk".getBytes(StandardCharsets.UTF_8);
        synchronized (server.store()) {
            // The apk bytes are stored under the same bucket path that fileUrl below builds, so
            // the download can be checked byte for byte.
            server.store().files.put(BackendServer.BUCKET + "/app/xsh-9.9.9.apk", apk);
            // These fields feed the update prompt. The dialog title asserted below embeds this
            // version string.
            server.store().version = "9.9.9";
            server.store().upInfo = "修复了一些问题";
            server.store().upLink = server.fileUrl("app/xsh-9.9.9.apk");
        }
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        // The meet tab is the one shown at launch, so it exists before any click.
        assertTrue(nav.meetFragment instanceof MeetHomeFragment);

        // Each click is followed by idle so the fragment transaction commits before isHidden is
        // checked. Showing one tab hides the one shown before it.
        nav.home_ll.performClick();
        HomeFlow.idle();
        assertTrue(nav.homeFragment instanceof NewHomeFragment);
        assertTrue(nav.meetFragment.isHidden());
        nav.news_ll.performClick();
        HomeFlow.idle();
        assertTrue(nav.newsFragment instanceof MessageFragment);
        nav.my_ll.performClick();
        HomeFlow.idle();
        assertTrue(nav.myFragment instanceof MineFragment);
        assertTrue(nav.homeFragment.isHidden());
        nav.meet_ll.performClick();
        HomeFlow.idle();
        assertFalse(nav.meetFragment.isHidden());
        assertTrue(nav.myFragment.isHidden());

        // the update offer named by /main/loading.html
        TestApp.waitFor(() -> nav.updateDialog != null && nav.updateDialog.isShowing());
        assertEquals("新版本(9.9.9)", ((TextView) nav.updateDialog.findViewById(R.id.msg_tv)).getText().toString());
        nav.updateDialog.findViewById(R.id.up_version_tv).performClick();
        TestApp.waitFor(() -> !nav.updateDialog.isShowing());
        // The downloaded file must equal the seeded bytes, which proves it came from upLink.
        File file = new File(Environment.getExternalStorageDirectory(), "AppUpdate/appupdate.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        HomeFlow.idle();
        // The installer is started from the application context, so the intent is read from the
        // application's shadow rather than the activity's.
        Intent installer = shadowOf(nav.getApplication()).getNextStartedActivity();
        // This is the standard MIME type for an Android package.
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // "+": a man without VIP is offered the membership before publishing an activity
        nav.icon_commone_.performClick();
        HomeFlow.idle();
        assertTrue(nav.releasePopup.isShowing());
        nav.releasePopup.getContentView().findViewById(R.id.activity_ll).performClick();
        HomeFlow.idle();
        assertNotNull(HomeFlow.dialogWith("开通会员后才能发布活动"));
        // No activity was started, so the membership gate kept the release screen from opening.
        assertNull(shadowOf(nav).peekNextStartedActivity());
    }

    @Test
    public void noticeFromLoadingDataShowsWhenNoUpdateIsOffered() {
        synchronized (server.store()) {
            server.store().noticeTitle = "公告";
            server.store().noticeContent = "周末活动报名开始啦";
        }
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        TestApp.waitFor(() -> HomeFlow.dialogWith("周末活动报名开始啦") != null);
        assertNull(nav.updateDialog);
    }
}
