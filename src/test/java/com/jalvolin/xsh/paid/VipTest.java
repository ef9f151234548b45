/*
 * Buys VIP in two ways against a local backend: from the VIP page, and from a VipDialogFragment
 * shown over the main screen. In both ways the WeChat order stays unpaid, with the app reporting
 * failure, until the backend marks it paid. The page learns of the membership on its next resume.
 * The dialog checks its order each time the host resumes and closes itself once the order is paid.
 * While unpaid, MFApplication.cityId stays "0", and it moves off "0" once the payment is seen.
 */
package com.jalvolin.xsh.paid;

import android.os.Bundle;


import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.dialog.VipDialogFragment;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Buying VIP (the purchase page and the in-place dialog) stays unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Paid.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void vipPageIsUnpaidUntilTheOrderIsPaid() {
        NavigationActivity nav = Paid.start().get();
        Paid.click(nav, R.id.my_ll);
        Paid.click(nav, R.id.mine_vip_ll);
        ActivityController<VipActivity> page = Paid.next(nav, VipActivity.class);
        VipActivity vip = page.get();
        assertEquals("立即开通", vip.vip_open_tv.getText().toString());

        Paid.click(vip.vip_open_tv);
        Paid.payWithWeChat(vip.payMethodWindow);
        assertEquals("支付失败", Paid.text(Paid.dialogWith(R.id.msg_tv).getWindow().getDecorView(), R.id.msg_tv));
        // This is the only order on the fresh backend; kind "vip" with status "1" is how it looks
        // before payment.
        Store.Order order = server.orders().get(0);
        assertEquals("vip", order.kind);
        assertEquals("1", order.status);
        assertEquals("0", MFApplication.cityId);

        server.markOrderPaid(order.orderNo);
        page.pause().resume();                                   // the next load: the answers tell the app I am a member
        TestApp.waitFor(() -> "立即续费".equals(vip.vip_open_tv.getText().toString()));
        assertTrue(vip.vip_time_tv.getText().toString().startsWith("VIP到期时间:"));
        // A WeChat answer arriving after membership has loaded ends in the already-a-member toast.
        Paid.weChatAnswers(0);
        assertEquals("您已开通会员", Paid.toast());
    }

    @Test
    public void vipDialogIsUnpaidUntilTheOrderIsPaid() {
        ActivityController<NavigationActivity> host = Paid.start();
        VipPrivilegeBean plans = RetrofitHttpUtil.getApiService()
                .getVipPrivilege(RequestFactory.getInstance().createRequestBody(new HashMap<>())).blockingFirst().data;
        VipDialogFragment dialog = new VipDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("vipBean", plans);
        dialog.setArguments(args);
        dialog.show(host.get().getSupportFragmentManager(), "vip");
        // The main looper is run so the dialog's views exist before openText is read.
        Paid.idle();
        assertEquals("立即开通", dialog.openText.getText().toString());

        Paid.click(dialog.openText);
        Paid.payWithWeChat(dialog.payMethodWindow);
        // orderNo stays empty until the backend returns the order, so this wait makes sure there
        // is an order to check on resume.
        TestApp.waitFor(() -> !dialog.orderNo.isEmpty());
        host.pause().resume();                                   // back from WeChat: the order is asked for
        TestApp.waitFor(() -> Paid.toast().equals("支付失败"));
        // While unpaid, the dialog stays added, so the purchase can be tried again.
        assertTrue(dialog.isAdded());

        server.markOrderPaid(dialog.orderNo);
        host.pause().resume();
        TestApp.waitFor(() -> Paid.toast().equals("支付成功"));
        assertNotEquals("0", MFApplication.cityId);
        // Once paid, the dialog has removed itself and cityId is no longer "0".
        assertFalse(dialog.isAdded());
    }
}
