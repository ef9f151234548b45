/*
 * Opens the wallet from the Mine tab, picks the second recharge option and pays with WeChat
 * against a local backend. While the order is open, the app shows a failure and the order keeps
 * kind "recharge" and status "1". Once the backend marks it paid, the WeChat answer leads to a
 * refreshed balance and a success toast.
 */
package com.jalvolin.xsh.paid;


import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharging the wallet stays unpaid until the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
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
    public void rechargeIsUnpaidUntilTheOrderIsPaid() {
        NavigationActivity nav = Paid.start().get();
        Paid.click(nav, R.id.my_ll);
        Paid.click(nav, R.id.wallet_ll);
        WalletActivity wallet = Paid.next(nav, WalletActivity.class).get();
        // The options load asynchronously, and selectedRecharge is set only after they arrive, so
        // picking earlier would have nothing to select.
        TestApp.waitFor(() -> wallet.selectedRecharge != null);
        assertEquals("0", wallet.balance_tv.getText().toString());

        Paid.clickItem(wallet.price_rlv, 1);                       // ¥30: 300 coins + 30
        Paid.click(wallet, R.id.pay_tv);
        Paid.payWithWeChat(wallet.payMethodPopup);
        assertEquals("支付失败", Paid.text(Paid.dialogWith(R.id.msg_tv).getWindow().getDecorView(), R.id.msg_tv));
        // Index 0 is the only order on this fresh backend.
        Store.Order order = server.orders().get(0);
        assertEquals("recharge", order.kind);
        assertEquals("1", order.status);

        server.markOrderPaid(order.orderNo);
        Paid.weChatAnswers(0);
        // Worked: from 0, the ¥30 option adds 300 coins plus 30, so the balance reads 330.
        TestApp.waitFor(() -> "330".equals(wallet.balance_tv.getText().toString()));
        assertTrue(Paid.toast().contains("支付成功"));
    }
}
