/*
 * One Robolectric test of the blind box for the man Paid seeds as ME, against a backend server
 * holding a woman, 10002, whose contact is already in the box. It puts ME's contact in through the
 * form popup, then tries to open a box with a WeChat payment that fails. Next it marks the order
 * paid on the server and resumes the page, so the page checks the order again, and opens the box
 * to read her WeChat id.
 */
package com.jalvolin.xsh.paid;

import android.app.Dialog;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.popupWindow.BoxTipPouWin;
import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Putting my contact into a blind box, and opening one once the box is paid. */
@RunWith(RobolectricTestRunner.class)
public class BoxTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Paid.backend seeds ME and relaunches; 10002 is added with a WeChat id and inBox set, so
        // there is a box to draw.
        server = Paid.backend();
        Store.User her = server.seedUser("10002", "13800000002", "2", "小美", true);
        her.avatar = "avatar/202401/01/10002.jpg";
        her.wechatId = "xiaomei_wx";
        her.inBox = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PopupWindow latestPopup() {
        // The popup shown most recently, used to tell the tip popup from the form.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void myContactGoesInAndABoxOpensOnlyWhenPaid() {
        Paid.start();
        TestApp.waitFor(() -> MFApplication.accountInfo != null);         // a man: may put his contact in
        ActivityController<BoxHomeActivity> page = Robolectric.buildActivity(BoxHomeActivity.class).setup();
        BoxHomeActivity box = page.get();
        // The page shows BoxTipPouWin when it opens; waiting for it first keeps the next wait from
        // matching on it.
        TestApp.waitFor(() -> latestPopup() instanceof BoxTipPouWin);

        Paid.click(box, R.id.doBox_iv);
        TestApp.waitFor(() -> latestPopup() instanceof DoBoxPouWin);
        DoBoxPouWin form = (DoBoxPouWin) latestPopup();
        // Row 1 of the purpose list is chosen.
        Paid.clickItem((RecyclerView) form.getContentView().findViewById(R.id.purpose_rlv), 1);
        form.wechatEdit.setText("aming_wx");
        form.qqEdit.setText("12345678");                                    // no 暗号
        Paid.click(form.sureView);
        TestApp.waitFor(() -> !form.isShowing());
        assertEquals("扔出成功", Paid.toast());
        assertTrue(server.store().users.get(Paid.ME).inBox);
        assertEquals("0", server.store().users.get(Paid.ME).wechatVerify);

        Paid.click(box, R.id.openBox_iv);
        Paid.click(Paid.dialogWith(R.id.wx_pay_ll).findViewById(R.id.wx_pay_ll));
        // Both an order number and the failure toast are awaited, so the order existed before the
        // payment failed.
        TestApp.waitFor(() -> !box.orderNo.isEmpty() && Paid.toast().equals("支付失败"));
        assertEquals("1", server.orders().get(0).status);

        // Only the server learns of the payment; pausing and resuming the page makes it check the
        // order and offer the box.
        server.markOrderPaid(box.orderNo);
        page.pause().resume();
        Dialog open = Paid.dialogWith(R.id.open_box_tv);
        assertEquals("支付成功", Paid.toast());
        Paid.click(open.findViewById(R.id.open_box_tv));
        TestApp.waitFor(() -> box.boxInfoPopup != null && box.boxInfoPopup.isShowing());
        assertEquals("xiaomei_wx", Paid.text(box.boxInfoPopup.getContentView(), R.id.wechatId_tv));
    }
}
