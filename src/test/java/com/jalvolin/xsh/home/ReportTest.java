/*
 * Reports a post's author from the newest list's more menu, choosing a reason, typing a text and
 * attaching two pictures through the picture picker's result intent. Permissions are granted
 * before the picture slot is tapped, so the picker is started for a result that the test then
 * answers. Submitting finishes ReportActivity, and the stored report must carry the author, the
 * chosen reason, the text, and image keys that each resolve to an uploaded file.
 */
package com.jalvolin.xsh.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user is reported from the newest list with two pictures; the report reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
        HomeFlow.post(server, "20002", "", "加我微信", "news/a.jpg");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportWithPicturesIsUploadedAndStored() throws Exception {
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        HomeNewestFragment newest = HomeFlow.newestTab(nav, 1);
        // The row's more button opens detailPopup. Its report entry opens ReportActivity for the
        // author, which is why isUser is true.
        HomeFlow.click(newest.recyclerView, 1, R.id.ic_more_1);
        newest.detailPopup.getContentView().findViewById(R.id.report_tv).performClick();
        ReportActivity report = TestApp.follow(nav, ReportActivity.class);
        assertTrue(report.isUser);

        // Clicking reason row 2 sets selectedIndex to 2. The stored title asserted below is that
        // reason's text.
        HomeFlow.click(report.report_title_rlv, 2, 0);
        assertEquals(2, report.selectedIndex);
        report.report_content_et.setText("照片是盗用的");

        // With these permissions already granted, tapping the image slot starts the picker instead
        // of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeFlow.click(report.report_img_rlv, 0, R.id.item_iv);
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        // Each picture is written into the cache directory, and its LocalMedia points both path
        // and compressPath at that file.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(report.getCacheDir(), name);
            Files.write(file.toPath(), NewestTest.PNG);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // PictureSelector.putIntentResult packs the list into the result the screen reads. Both
        // pictures end up in imagePaths.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(2, report.imagePaths.size());

        report.findViewById(R.id.commit_report_tv).performClick();
        TestApp.waitFor(report::isFinishing);
        Store.Report stored = server.reports().get(0);
        assertEquals("user", stored.kind);
        assertEquals("20002", stored.oppositeId);
        assertEquals("虚假照片", stored.title);
        assertEquals("照片是盗用的", stored.content);
        // imagePath is a "|"-separated list of keys, and each key must name a file the server
        // received.
        for (String key : stored.imagePath.split("\\|")) {
            assertNotNull(key, server.file(key));
        }
    }
}
