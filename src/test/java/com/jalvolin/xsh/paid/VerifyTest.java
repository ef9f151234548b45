/*
 * Covers the verification screens. A photo is picked through a faked gallery result and uploaded,
 * and the face check then reports not passed. A woman already verified is told so and may open the
 * blind-box popup. A WeChat id goes into review and can't then be changed. The verify centre and
 * the camera screen both cope with a host that has no camera. setUp grants camera and storage
 * permissions before any screen is built, and each test gets its own backend, which tearDown
 * stops.
 */
package com.jalvolin.xsh.paid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.activity.verify.TakePictureActivity;
import com.jalvolin.xsh.activity.verify.VerifyCenterActivity;
import com.jalvolin.xsh.activity.verify.WxVerifyActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.popupWindow.DoBoxPouWin;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-person verification, WeChat verification, the verify centre and the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Paid.backend();
        // Granted before any activity starts, so screens that need the camera or storage find
        // those permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the main screen as the default user and switches to the Mine tab, whose fragment the
     * callers then wait on.
     */
    private NavigationActivity mineTab() {
        NavigationActivity nav = Paid.start().get();
        Paid.click(nav, R.id.my_ll);
        return nav;
    }

    @Test
    public void realPersonCheckIsNotPassed() throws IOException {
        NavigationActivity nav = mineTab();
        TestApp.waitFor(() -> ((MineFragment) nav.myFragment).accountInfo != null);
        Paid.click(nav, R.id.verify_ll);
        RealVerifyActivity verify = Paid.next(nav, RealVerifyActivity.class).get();

        Paid.click(verify, R.id.real_verify_iv);                           // the photo step: the gallery opens
        // The click starts the gallery for a result, and capturing that intent lets receiveResult
        // answer it as if a photo had been picked.
        ShadowActivity.IntentForResult pick = shadowOf(verify).getNextStartedActivityForResult();
        File photo = new File(verify.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are enough here: the upload is judged by a file reaching the backend
            // under the recorded path, not by the picture's content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        // The written file's path goes back through the compressed-path field, with the compressed
        // flag set.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        shadowOf(verify).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Paid.click(verify, R.id.next_tv);                                  // upload to the picture bucket
        TestApp.waitFor(() -> verify.step == 2);
        // Step 2 is reached only after the upload, and the backend holding a file under the path
        // the screen recorded shows the bytes arrived.
        assertNotNull(server.file(verify.uploadedImagePath));

        Paid.click(verify, R.id.next_tv);                                  // apply, then the face check
        TestApp.waitFor(() -> verify.third_step_ll.getVisibility() == View.VISIBLE);
        assertEquals("未完成认证", verify.verify_status_tv.getText().toString());
        assertEquals("再识别一次", verify.next_tv.getText().toString());
        // A failed face check leaves the step at 2, so the retry button repeats the face check and
        // not the photo step.
        assertEquals(2, verify.step);
    }

    @Test
    public void aVerifiedWomanIsShownVerifiedAndMayFillTheBlindBox() {
        // Seeding her with verify "2" and relaunching as her makes the Mine tab load an account
        // that already counts as verified.
        server.seedUser("10003", "13800000003", "2", "小美", true).verify = "2";   // the stand-in passed her check
        TestApp.relaunch("10003");
        NavigationActivity nav = mineTab();
        MineFragment me = (MineFragment) nav.myFragment;
        TestApp.waitFor(() -> me.accountInfo != null);
        assertEquals("已认证", me.verify_tv.getText().toString());
        Paid.click(me.getView().findViewById(R.id.verify_ll));             // her meet rows hold that id too
        assertEquals("您已通过认证哦", Paid.toast());
        // No activity was started: a verified user gets the toast instead of the verification
        // screen.
        assertNull(shadowOf(nav).peekNextStartedActivity());

        BoxHomeActivity box = Robolectric.buildActivity(BoxHomeActivity.class).setup().get();
        Paid.click(box, R.id.doBox_iv);
        // The blind-box fill popup is detected as the latest popup window being a DoBoxPouWin.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof DoBoxPouWin);
    }

    @Test
    public void wechatIdGoesIntoReview() {
        NavigationActivity nav = mineTab();
        Paid.click(nav, R.id.wx_verify_ll);
        WxVerifyActivity wx = Paid.next(nav, WxVerifyActivity.class).get();
        // The status label is read only after wechatInfo has loaded, since the label is set from
        // that load.
        TestApp.waitFor(() -> wx.wechatInfo != null);
        assertEquals("未认证", wx.wx_verify_tv.getText().toString());

        wx.wx_ed.setText("aming_2024");
        Paid.click(wx.sure_tv);
        TestApp.waitFor(() -> "认证中".equals(wx.wx_verify_tv.getText().toString()));
        // The typed id is what the backend now stores for the current user.
        assertEquals("aming_2024", server.store().users.get(Paid.ME).wechatId);
        Paid.click(wx.sure_tv);
        // A second press while the id is in review is refused with a toast.
        assertEquals("认证中,暂不支持修改", Paid.toast());
    }

    @Test
    public void verifyCentreAndCameraOnAHostWithoutACamera() {
        // The sex extra "1" is what the centre must pass on unchanged to the real-person screen
        // before it finishes itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCenterActivity.class).putExtra("sex", "1");
        VerifyCenterActivity centre = Robolectric.buildActivity(VerifyCenterActivity.class, intent).setup().get();
        Paid.click(centre, R.id.verify_tv);
        assertEquals("1", Paid.next(centre, RealVerifyActivity.class).get().getIntent().getStringExtra("sex"));
        assertTrue(centre.isFinishing());

        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        View preview = camera.findViewById(R.id.photo_texture);
        ((android.view.TextureView) preview).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);   // no camera to open
        Paid.click(camera, R.id.ic_take_iv);
        Paid.click(camera, R.id.take_ok_ll);
        // With no picture taken, confirming leaves the preview image hidden and the screen open.
        assertEquals(View.GONE, camera.findViewById(R.id.pic_iv).getVisibility());
        assertFalse(camera.isFinishing());
    }
}
