/*
 * Helpers shared by the paid-feature tests. backend must run first: it seeds ME, clears the static
 * JPay, WeiXinPay and Alipay instances and relaunches the app, so start then passes the splash
 * into the main tabs as ME. next, click, clickItem and dialogWith each wait for or run the main
 * looper, so the following step sees settled state. weChatAnswers feeds a payment answer through
 * WXPayEntryActivity as the WeChat app would.
 */
package com.jalvolin.xsh.paid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.jpay.alipay.Alipay;
import com.jalvolin.xsh.jpay.wxpay.WeiXinPay;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.jalvolin.xsh.view.toast.CustomToast;
import com.jalvolin.xsh.view.toast.Toaster;
import com.jalvolin.xsh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the paid-job tests share: a logged-in start, following started screens, clicks, dialogs and toasts. */
final class Paid {
    static final String ME = "10001";

    private Paid() {}

    /** The backend stand-in with me (a man, 0 coins, no VIP) logged in; the app's shared state as after a fresh start. */
    static BackendServer backend() {
        BackendServer server = TestApp.backend();
        server.seedUser(ME, "13800000001", "1", "阿明", true);
        // Static payment instances would otherwise persist between tests in the same process;
        // clearing them makes each test start with none.
        JPay.instance = null;
        WeiXinPay.instance = null;
        Alipay.instance = null;
        TestApp.relaunch(ME);
        return server;
    }

    /** The app's start: the splash, then the main tabs. */
    static ActivityController<NavigationActivity> start() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), NavigationActivity.class);
    }

    /** The next screen the given one starts (waits for it), created and resumed. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent; getNextStartedActivity removes it
        // from the queue, so the same start is never read twice.
        TestApp.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lays the list out (a popup's list is not measured here) and taps the row. */
    static void clickItem(RecyclerView list, int position) {
        // A popup's list gets no size from a window, so it is measured at 1080 wide and at most
        // 1920 high before its rows can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The showing dialog that holds the view (waits for it; progress dialogs come and go meanwhile). */
    static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        TestApp.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches newest first and stops at the first match, so the most recent dialog
            // holding the view wins over older ones.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                // The shown list can hold dialogs already dismissed, so only those still showing
                // count.
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return Toaster.lastToast == null ? "" : ((CustomToast) Toaster.lastToast).textView.getText().toString();
    }

    /** Chooses WeChat in the payment popup and pays. */
    static void payWithWeChat(PayMethodPouWin popup) {
        // Row 0 of the payment list is chosen before pay_tv is tapped.
        clickItem((RecyclerView) popup.getContentView().findViewById(R.id.pay_method_rlv), 0);
        click(popup.getContentView().findViewById(R.id.pay_tv));
    }

    /** What the WeChat app would send back after a payment: its answer code (0 paid). */
    static void weChatAnswers(int errCode) {
        // create() is enough: onResp is called directly with the given code.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // Idling lets the payment result posted by onResp reach the paying screen before the test
        // checks it.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
