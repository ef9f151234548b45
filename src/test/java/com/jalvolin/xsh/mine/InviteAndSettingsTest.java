/*
 * Covers the invite flow and the settings screen as user 3601. The class runs with native
 * graphics, so bitmaps hold real pixels, which the QR decode needs. The invite test goes from the
 * Me tab to the invite web page, calls its JavaScript bridge directly, reads the poster's QR code
 * back, saves the poster, and then seeds an order that names 3601 as its inviter. The settings
 * tests check the agreement and privacy links, the about and update screens, the push toggle
 * stored in SPUtils, logout, and account deletion; logout and deletion both clear the stored
 * userId, but only deletion flags the user in the store.
 */
package com.jalvolin.xsh.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.AboutUsActivity;
import com.jalvolin.xsh.activity.BlacklistActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.activity.mine.QRCodeActivity;
import com.jalvolin.xsh.activity.mine.VipInviteActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting friends, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteAndSettingsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MineFlow.person(server, "3601", "1", "阿明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invitePageQrPosterAndInvitedMembers() throws Exception {
        // The expected link is the backend's base URL plus this user's inviteId.
        String link = server.baseUrl() + "/h5/invite.html?inviteId=3601";
        NavigationActivity nav = MineFlow.launch("3601");
        MineFlow.openMe(nav);
        WebViewActivity page = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.share_ll), WebViewActivity.class).get();
        assertEquals(link, page.getIntent().getStringExtra("url"));

        // the page's button calls Share.postMessage("invite")
        ((WebViewActivity.WebJsOperation) shadowOf(page.webView).getJavascriptInterface("Share")).postMessage("invite");
        QRCodeActivity poster = TestApp.follow(page, QRCodeActivity.class);
        TestApp.waitFor(() -> poster.qr_iv.getDrawable() instanceof BitmapDrawable);
        // Decoding the bitmap shown on the poster must give back exactly the invite link.
        assertEquals(link, decode(((BitmapDrawable) poster.qr_iv.getDrawable()).getBitmap()));

        // Lays out the poster view so that it has a size before the save tap.
        MineFlow.layout(poster.share_bg_rl);
        MineFlow.click(poster.findViewById(R.id.share_save_ll));
        assertEquals("保存成功", MineFlow.lastToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be a media-scan request for the saved file, and that file must
        // not be empty.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        MineFlow.person(server, "3602", "2", "小红");
        // An order by 3602 that carries inviteId 3601 is what makes 3602 count as one of 3601's
        // invited members.
        MineFlow.seed(server, db -> {
            Store.Order o = new Store.Order();
            o.orderNo = "o1";
            o.userId = "3602";
            o.kind = "vip";
            o.inviteId = "3601";
            db.orders.put(o.orderNo, o);
        });
        // The members screen is built directly rather than reached through navigation.
        VipInviteActivity members = Robolectric.buildActivity(VipInviteActivity.class).setup().get();
        TestApp.waitFor(() -> members.inviteAdapter.getData().size() == 1);
        assertEquals("1人", members.vip_invite_num1_tv.getText().toString());
        assertEquals("小红", members.inviteAdapter.getData().get(0).getNickName());
    }

    @Test
    public void settingsPagesAboutUpdateAndLogOut() {
        NavigationActivity nav = MineFlow.launch("3601");
        MineFlow.openMe(nav);
        SettingActivity settings = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.ic_my_set), SettingActivity.class).get();

        WebViewActivity agreement = MineFlow.tap(settings, R.id.protocol_ll, WebViewActivity.class);
        assertEquals(MFApplication.getProtocolUrl(), agreement.getIntent().getStringExtra("url"));
        WebViewActivity privacy = MineFlow.tap(settings, R.id.constraint_ll, WebViewActivity.class);
        assertEquals(MFApplication.getPrivacyUrl(), privacy.getIntent().getStringExtra("url"));
        MineFlow.tap(settings, R.id.black_list_ll, BlacklistActivity.class);

        AboutUsActivity about = MineFlow.tap(settings, R.id.about_us_ll, AboutUsActivity.class);
        assertEquals("版本 1.0.0", about.about_version_tv.getText().toString());
        MineFlow.click(about.findViewById(R.id.about_update_ll));
        TestApp.waitFor(() -> "当前已是最新版本".equals(MineFlow.lastToast()));

        // directed push starts off: its dialog offers to turn it on, and confirming does; then off again
        MineFlow.click(settings.findViewById(R.id.directed_push_ll));
        View pushDialog = TestApp.dialogWith(R.id.dialog_sure_tv);
        assertEquals("定向推送已经关闭，是否开启", ((TextView) pushDialog.findViewById(R.id.dialog_msg_des_tv)).getText().toString());
        MineFlow.click(pushDialog.findViewById(R.id.dialog_sure_tv));
        // "okStr" is the stored value while push is on; once it is on, the row offers to turn it
        // off.
        assertEquals("okStr", SPUtils.get("DirectedPush_Status", ""));
        assertEquals("关闭", settings.directed_push_tv.getText().toString());
        MineFlow.click(settings.findViewById(R.id.directed_push_ll));
        pushDialog = TestApp.dialogWith(R.id.dialog_sure_tv);
        assertEquals("定向推送已经开启，是否关闭", ((TextView) pushDialog.findViewById(R.id.dialog_msg_des_tv)).getText().toString());
        MineFlow.click(pushDialog.findViewById(R.id.dialog_sure_tv));
        // Turning push off stores an empty string.
        assertEquals("", SPUtils.get("DirectedPush_Status", ""));

        MineFlow.click(settings.findViewById(R.id.logout_ll));
        MineFlow.click(TestApp.dialogWith(R.id.common_dialog_ok).findViewById(R.id.common_dialog_ok));
        TestApp.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        TestApp.follow(settings, LoginSplashActivity.class);
        // Logging out clears the stored userId but leaves the account in place.
        assertEquals("", SPUtils.get("userId", ""));
        assertTrue(!server.store().users.get("3601").deleted);
    }

    @Test
    public void deletingTheAccountAsksFirstThenLogsOff() {
        NavigationActivity nav = MineFlow.launch("3601");
        MineFlow.openMe(nav);
        SettingActivity settings = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.ic_my_set), SettingActivity.class).get();

        MineFlow.click(settings.findViewById(R.id.logoff_ll));
        MineFlow.click(TestApp.dialogWith(R.id.sure_tv).findViewById(R.id.sure_tv));
        TestApp.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("注销成功", MineFlow.lastToast());
        TestApp.follow(settings, LoginSplashActivity.class);
        // Confirming the delete dialog flags the account as deleted and also clears the local
        // userId.
        assertTrue(server.store().users.get("3601").deleted);
        assertEquals("", SPUtils.get("userId", ""));
    }

    /**
     * Copies the bitmap into ARGB ints with a row stride of w and gives them to ZXing as a
     * luminance source binarized by HybridBinarizer; QRCodeReader throws if it cannot find or read
     * a code, so the test fails there.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
