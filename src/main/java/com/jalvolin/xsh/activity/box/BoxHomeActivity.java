/*
 * Runs the box home screen. On start it shows the current city and a delayed tip, and fetches the
 * normal box record. Its buttons either check the account before a box action or let the user pick
 * a payment method to open a box. requestPayment sends the chosen payMethod to doBox. When
 * payMethod is "3" and an orderNo exists, each onResume asks for the order's status, and a
 * successful JPay result with an orderNo shows the open-box dialog. If the "result" extra was
 * true, leaving the screen posts a heart_beat event.
 */
package com.jalvolin.xsh.activity.box;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.text.AppHelper;
import app.box.callback.OrderCheckClickListener;
import app.box.callback.BoxRecordResponseListener;
import app.box.callback.BoxTipConsumer;
import app.box.callback.PayResultResponseListener;
import app.box.callback.DoBoxResponseListener;
import app.box.callback.PurchaseVipResponseListener;
import app.ui.dialog.SureCancelCallbackListener;
import app.ui.dialog.SureCancelCallbackDismissListener;
import app.ui.dialog.VerifyLaunchListener;
import app.ui.dialog.DismissDialogOnClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.popupWindow.BoxInfoPouWin;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BoxHomeActivity extends BaseActivity {

    @BindView(R.id.city_tv)
    public TextView city_tv;
    @BindView(R.id.city_ll)
    public LinearLayout city_ll;
    @BindView(R.id.flipper)
    public ViewFlipper flipper;
    public BoxInfoPouWin boxInfoPopup;
    /**
     * Comes from the "result" extra; when true, onDestroy posts the heart_beat event.
     */
    public boolean result = false;
    /**
     * The methods here only read these two fields, so both stay empty unless set from outside;
     * onResume and BoxPayListener depend on them.
     */
    public String orderNo = "", payMethod = "";

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        result = getIntent().getBooleanExtra("result", false);
        // The city row is hidden when MFApplication.currentCity is null or empty.
        if (!TextUtils.isEmpty(MFApplication.currentCity)) {
            city_tv.setText(MFApplication.currentCity);
            city_ll.setVisibility(View.VISIBLE);
        } else city_ll.setVisibility(View.GONE);
        // observeOn moves the timer's emission from its background scheduler to the main thread
        // before BoxTipConsumer runs, 500 ms after start.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoxTipConsumer(this));
        HashMap<String, String> hashMap = new HashMap<>();
        // Requests the normal box with an empty body; BoxRecordResponseListener handles the
        // result.
        ProgressObserver observer = new ProgressObserver<>(new BoxRecordResponseListener(this), activity, true);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getNormalBox(requestFactory.createRequestBody(hashMap)), observer);
    }

    @OnClick({R.id.back_iv, R.id.doBox_iv, R.id.openBox_iv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.doBox_iv:
                // The account check runs when unreadCount is exactly 1 or provinceId is "2";
                // otherwise a tip dialog opens, and VerifyLaunchListener handles its confirm
                // button.
                if (MFApplication.unreadCount == 1 || MFApplication.provinceId.equals("2")) {
                    HashMap<String, String> hashMap = AppHelper.singletonHashMap("from", "mine");
                    requestFactory.getAccountInfo(hashMap, new ProgressObserver<>(new DoBoxResponseListener(this), activity, true));
                } else {
                    Dialog dialog = new Dialog(activity);
                    ((TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent,
                            AppHelper.inflateIntoDialog(activity, R.layout.dialog_do_box_tip_view, null, dialog, true), R.id.sure_tv))
                            .setOnClickListener(new VerifyLaunchListener(activity, dialog));
                    dialog.show();
                }
                break;
            case R.id.openBox_iv:
                // Both payment rows share this callback: onSure requests payment with tag "5" and
                // onCancel with tag "3", and that tag is sent as payMethod.
                DialogUtils.onSureCancelClick clickListener = new DialogUtils.onSureCancelClick() {
                    @Override
                    public void onSure() {
                        requestPayment(BoxHomeActivity.this, "5");
                    }

                    @Override
                    public void onCancel() {
                        requestPayment(BoxHomeActivity.this, "3");
                    }
                };
                Dialog dialog = new Dialog(activity);
                View dialogView = AppHelper.inflateIntoDialog(activity, R.layout.dialog_box_payment_view, null, dialog, true);
                ImageView closeIv = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.ic_close2);
                LinearLayout wxPayLl = (LinearLayout) dialogView.findViewById(R.id.wx_pay_ll);
                LinearLayout aliPayLl = (LinearLayout) dialogView.findViewById(R.id.ali_pay_ll);
                // The close icon only dismisses; the wx_pay_ll and ali_pay_ll rows forward to
                // clickListener through different listener classes.
                closeIv.setOnClickListener(new DismissDialogOnClickListener(dialog));
                wxPayLl.setOnClickListener(new SureCancelCallbackListener(clickListener, dialog));
                aliPayLl.setOnClickListener(new SureCancelCallbackDismissListener(clickListener, dialog));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Called by BoxPayListener after a successful payment with an order number; its open_box_tv
     * button hands the dialog to OrderCheckClickListener.
     */
    public final void showOpenBoxDialog() {
        Dialog dialog = new Dialog(activity);
        View view = AppHelper.inflateIntoDialog(activity, R.layout.dialog_open_box_view, null, dialog, false);
        TextView openBoxTv = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.open_box_tv);
        openBoxTv.setOnClickListener(new OrderCheckClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Uses the activity's requestFactory to post payMethod to doBox, and gives the same tag to
     * PurchaseVipResponseListener.
     */
    public static void requestPayment(BoxHomeActivity boxHomeActivity, String tag) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payMethod", tag);
        RequestFactory requestFactory = boxHomeActivity.requestFactory;
        ProgressObserver observer = new ProgressObserver<>(new PurchaseVipResponseListener(boxHomeActivity, tag), boxHomeActivity.activity, true);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().doBox(requestFactory.createRequestBody(hashMap)), observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, and only when the screen was opened with result set to
        // true.
        if (result) AppHelper.postEventMessage("heart_beat", EventBus.getDefault());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so an order made with tag "3" is checked again
        // each time the screen returns to the front; the observer's flag is false here, unlike the
        // other requests.
        if (!TextUtils.isEmpty(payMethod)&&payMethod.equals("3")&&!TextUtils.isEmpty(orderNo)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("orderNo", orderNo);
            requestFactory.requestOrderInfo(hashMap, new ProgressObserver<>(new PayResultResponseListener(BoxHomeActivity.this), activity, false));
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_box_home);
    }

    /**
     * Payment result callback from JPay; it holds a strong reference to the activity and reports
     * each outcome with a toast.
     */
    public static class BoxPayListener implements JPay.JPayListener {
        public final BoxHomeActivity activity;

        public BoxPayListener(BoxHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            Toaster.show(activity.getApplicationContext(), "支付取消");
        }

        @Override
        public void onSuccess() {
            // Success is acted on only when an order number is present; otherwise the callback
            // does nothing.
            if (!TextUtils.isEmpty(activity.orderNo)) {
                Toaster.show(activity.getApplicationContext(), "支付成功");
                activity.showOpenBoxDialog();
            }
        }

        @Override
        public void onError(int i, String s) {
            // The error code and message are not shown; every failure gets the same toast.
            Toaster.show(activity.getApplicationContext(), "支付失败");
        }
    }
}
