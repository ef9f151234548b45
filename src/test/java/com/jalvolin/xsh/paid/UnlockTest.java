/*
 * Drives the coin unlock on a seeded woman's home page against a local backend. With no coins, the
 * pay button leads to the wallet. A recharge is then made and marked paid, and a second unlock is
 * paid from the new balance and shows her WeChat id. A member instead unlocks with a free view and
 * keeps a zero balance. Each test seeds its own backend in setUp and stops it in tearDown, so
 * users and orders never carry over between tests.
 */
package com.jalvolin.xsh.paid;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Unlocking a user's WeChat/QQ costs coins (or a VIP view). */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Paid.backend();
        // The id "10002" seeded here is the one herHome opens and waits for, and her wechatId is
        // the text the contact dialog must show and copy.
        Store.User her = server.seedUser("10002", "13800000002", "2", "小美", true);
        her.avatar = "avatar/202401/01/10002.jpg";
        her.wechatId = "xiaomei_wx";
        her.qq = "123456";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the app's start to her home page, then "查看微信" and the offer's pay button. */
    private static UserHomeActivity herHome(NavigationActivity nav) {
        // The click on the see-WeChat row is made only after the wait confirms the page holds user
        // 10002, so the offer is for her and not for a page still loading.
        UserHomeActivity.start(nav, "10002");
        UserHomeActivity home = Paid.next(nav, UserHomeActivity.class).get();
        TestApp.waitFor(() -> home.accountInfo != null && "10002".equals(home.accountInfo.getUserId()));   // her page loaded
        Paid.click(home, R.id.wx_chat_see_ll);
        return home;
    }

    /** "¥10解锁" in the unlock offer. */
    private static void pay() {
        // The offer dialog is found by its sure button, and the click goes to that same button.
        Paid.click(Paid.dialogWith(R.id.dialog_sure_tv).findViewById(R.id.dialog_sure_tv));
    }

    @Test
    public void unlockingNeedsCoinsAndShowsTheContact() {
        NavigationActivity nav = Paid.start().get();
        UserHomeActivity home = herHome(nav);
        pay();
        WalletActivity wallet = Paid.next(home, WalletActivity.class).get();   // 0 coins: to the wallet

        TestApp.waitFor(() -> wallet.selectedRecharge != null);            // a recharge, paid in this session
        Paid.clickItem(wallet.price_rlv, 1);
        Paid.click(wallet, R.id.pay_tv);
        Paid.payWithWeChat(wallet.payMethodPopup);
        Paid.dialogWith(R.id.msg_tv);                                      // unpaid until the stand-in marks it
        // Index 0 is the recharge just made, since the backend is fresh for each test and holds no
        // earlier order.
        server.markOrderPaid(server.orders().get(0).orderNo);
        Paid.weChatAnswers(0);
        TestApp.waitFor(() -> "330".equals(wallet.balance_tv.getText().toString()));

        Paid.click(home, R.id.wx_chat_see_ll);                             // back on her page: the coins pay
        pay();
        Dialog contact = Paid.dialogWith(R.id.wx_tv);
        assertEquals("Ta的微信号：xiaomei_wx", Paid.text(contact.getWindow().getDecorView(), R.id.wx_tv));
        // Worked: the balance is 330 after the recharge and 320 after the unlock, so one unlock
        // costs 10 coins, as the offer's button says.
        assertEquals(320, server.store().users.get(Paid.ME).balance);

        Paid.click(contact.findViewById(R.id.copy_wx_ll));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare id is copied, without the prefix shown in the dialog, and the copy also
        // closes the dialog.
        assertEquals("xiaomei_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(contact.isShowing());
    }

    @Test
    public void aMemberUnlocksWithAFreeViewInsteadOfCoins() {
        // Membership is set on the backend before the app starts, so the first load of her page
        // already sees it.
        server.setVip(Paid.ME, true);
        NavigationActivity nav = Paid.start().get();
        herHome(nav);
        assertEquals("今天还剩余2次查看机会", Paid.text(Paid.dialogWith(R.id.wx_tv).getWindow().getDecorView(), R.id.wx_num_tv));
        // The balance stays 0 because the view was free, and no wallet was opened.
        assertEquals(0, server.store().users.get(Paid.ME).balance);
    }
}
