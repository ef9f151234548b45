/*
 * Drives the settings screen: it shows the app version, opens the agreement and privacy pages, the
 * blacklist and about screens, checks for updates, and runs logout, account deletion and the
 * directed-push toggle, all through onViewClick keyed on the clicked view id. Confirm-style
 * actions build a dialog whose sure button hands off to a small listener class, and
 * EndSessionRunnable wipes in-memory and stored user state before restarting at the login splash.
 * The directed-push choice lives in preferences under DirectedPush_Status, where an empty value
 * means off, and pushStatus carries the current state from the click to the confirm. Download
 * progress flows from downloadListener through downloadHandler into progress.
 */
package com.jalvolin.xsh.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.AppHelper;
import app.listener.LogoutConfirmListener;
import app.listener.SettingResultListener;
import app.listener.UpdateInfoListener;
import app.listener.UpdatePermissionConsumer;
import app.ui.dialog.DialogCloseListener;
import app.ui.dialog.DialogConfirmListener;
import app.ui.dialog.HideDialogListener;
import app.ui.dialog.SureConfirmDismissListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.app_version_tv)
    public TextView app_version_tv;

    @BindView(R.id.directed_push_tv)
    public TextView directed_push_tv;
    @BindView(R.id.directed_push_ll)
    public LinearLayout directed_push_ll;

    public Dialog dialog;

    @Override
    public void initViews() {

        app_version_tv.setText("版本 "+ AppUtils.getAppVersionName(activity));

        // Only channel group B gets the directed-push row, and its label is refreshed from
        // preferences before the row appears; every other group hides the row with GONE so it
        // takes no space.
        if (AppUtils.isChannelGroupB()){
            refreshDirectedPushStatus();
            directed_push_ll.setVisibility(View.VISIBLE);
        }else {
            directed_push_ll.setVisibility(View.GONE);
        }
    }


    @OnClick({
            R.id.protocol_ll, R.id.constraint_ll, R.id.black_list_ll,
            R.id.app_up_ll,R.id.about_us_ll, R.id.logout_ll, R.id.logoff_ll,
            R.id.directed_push_ll
    })
    public void onViewClick(View source) {
        Intent intent;
        switch (source.getId()) {
            // Logout asks for confirmation first. Sure sends the logout request through
            // LogoutSureClickListener, and the cancel listener takes no action of its own.
            case R.id.logout_ll: {
                CommSureDialog dialog=new CommSureDialog(SettingActivity.this);
                dialog.build();
                dialog.setMessages( "退出登录","确定退出账号吗？");
                // Setting a click listener makes a view clickable, so taps on the content layout
                // are consumed by its own listener and never reach the outer view's listener.
                dialog.view.setOnClickListener(new CommSureDialog.OutsideDismissClickListener(dialog));
                dialog.layout.setOnClickListener(new CommSureDialog.ContentNoOpClickListener(dialog));
                LogoutCancelClickListener cancelListener = new LogoutCancelClickListener(this);
                dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, cancelListener));
                LogoutSureClickListener sureListener = new LogoutSureClickListener(this);
                dialog.okButton.setOnClickListener(new CommSureDialog.OkClickListener(dialog, sureListener));
                dialog.show();
                break;
            }

            case R.id.protocol_ll:
                // 用户协议
                WebViewActivity.start(activity, "用户协议", MFApplication.getProtocolUrl());
                break;
            case R.id.constraint_ll:
                WebViewActivity.start(activity, "隐私政策", MFApplication.getPrivacyUrl());
                break;
            case R.id.black_list_ll:
                // 黑名单列表
                intent = new Intent(activity, BlacklistActivity.class);
                activity.startActivity(intent);
                break;

            // Sends the request with an empty parameter map, and UpdateInfoListener receives the
            // reply together with this activity to act on it.
            case R.id.app_up_ll:
                // 版本更新
                HashMap<String, String> updateMap = new HashMap<>();
                requestFactory.requestLoading(updateMap, new ProgressObserver<>(new UpdateInfoListener(SettingActivity.this), activity, true));

                break;
            case R.id.about_us_ll:
                // 关于我们
                intent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(intent);
                break;


            case R.id.logoff_ll: {
                // 注销账号
                LogoutConfirmListener logoutConfirmListener = new LogoutConfirmListener(this);
                // Cancel gets HideDialogListener, and sure gets SureConfirmDismissListener
                // wrapping LogoutConfirmListener, so the account-deletion work lives in that
                // listener rather than here.
                Dialog logoffDialog = new Dialog(activity);
                View logoffView = AppHelper.inflateIntoDialog(activity, R.layout.dialog_logoff_view, null, logoffDialog, true);
                TextView logoffSureTv = (TextView) AppHelper.setDialogBackgroundAndFind(logoffDialog, android.R.color.transparent, logoffView, R.id.sure_tv);
                logoffView.findViewById(R.id.cancel_tv).setOnClickListener(new HideDialogListener(logoffDialog));
                logoffSureTv.setOnClickListener(new SureConfirmDismissListener(logoffDialog, logoutConfirmListener));
                logoffDialog.show();
                break;
            }

            case R.id.directed_push_ll: {
                // A missing key reads as the empty default, so first use counts as off: pushStatus
                // becomes 2 and the dialog offers to enable it, while any non-empty stored value
                // counts as on and gives 1.
                String directedPushStatus = (String) SPUtils.get("DirectedPush_Status", "");
                if (TextUtils.isEmpty(directedPushStatus)) {//关闭状态
                    pushStatus = 2;
                } else {
                    pushStatus = 1;
                }
                // Copied into a final local for the message switch below; the onSure callback
                // reads the pushStatus field instead.
                final int gender = pushStatus;
                final DialogUtils.onSureClick listener = new DialogUtils.onSureClick(){
                    @Override
                    public void onSure() {
                        // Flips the stored state: when on (1) it writes an empty string, turning
                        // push off, and when off (2) it writes okStr, the non-empty marker that
                        // later reads treat as on.
                        if (pushStatus == 1) {
                            SPUtils.putDefault("DirectedPush_Status", "");
                        } else {
                            SPUtils.putDefault("DirectedPush_Status", "okStr");
                        }
                        // The label is refreshed before the event is posted, so the row already
                        // shows the new state when subscribers react.
                        refreshDirectedPushStatus();
                        //发送推送更新
                        AppHelper.postEventMessage("EVENT_Directed_Push", EventBus.getDefault());
                    }
                };
                Dialog dialog = new Dialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_sure_layout_view, null);
                dialog.setContentView(view);
                // Back can dismiss this dialog without running onSure, which leaves the stored
                // state unchanged.
                dialog.setCancelable(true);
                //设置背景色透明
                TextView msgTV = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.dialog_msg_tv);
                TextView cancelTv = view.findViewById(R.id.dialog_cancel_tv);
                TextView sureTv = view.findViewById(R.id.dialog_sure_tv);
                TextView msgDesTv = view.findViewById(R.id.dialog_msg_des_tv);

                msgTV.setText("定向推送");
                // The branches above only ever produce 1 or 2, so one of these two cases always
                // sets the description and the sure text.
                switch (gender) {
                    case 2:
                        msgDesTv.setText("定向推送已经关闭，是否开启");
                        sureTv.setText("开启");
                        break;
                    case 1:
                        msgDesTv.setText("定向推送已经开启，是否关闭");
                        sureTv.setText("关闭");
                        break;
                }
                cancelTv.setOnClickListener(new DialogCloseListener(dialog));
                // The sure tap is the only path that reaches onSure, the single place this dialog
                // changes the stored state.
                sureTv.setOnClickListener(new DialogConfirmListener(dialog,listener));
                dialog.show();
                break;
            }
        }
    }

    /**
     * 2 means off and 1 means on, matching the branches in onViewClick; the field is shared with
     * the onSure callback, which reads it at confirm time.
     */
    public int pushStatus = 2;

    public final void refreshDirectedPushStatus() {
        // The label names the action a tap offers, not the current state: an empty value (off)
        // shows 开启, and anything else shows 关闭.
        if (TextUtils.isEmpty((String) SPUtils.get("DirectedPush_Status", ""))) {
            //关闭
            directed_push_tv.setText("开启");
        } else {
            directed_push_tv.setText("关闭");
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
    }



    /**
     * statusText is the address downloadListener.error opens in a browser, and progress holds the
     * last current amount written by downloadHandler.
     */
    public String statusText = "";
    public int progress = 0;
    public DownloadManager downloadManager;

    /**
     * Only downloading and error act; start, done and cancel have empty bodies.
     */
    public OnDownloadListener downloadListener = new OnDownloadListener() {
        /**
         * 开始
         */
        @Override
        public void start() {
        }

        /**
         * 下载中
         *
         * @param max      总进度
         * @param progress 当前进度
         */
        @Override
        public void downloading(int max, int progress) {
            // arg1 carries the total and arg2 the current amount, so max 100 and progress 40
            // arrive as arg1 100 and arg2 40.
            Message msg = new Message();
            msg.arg1 = max;
            msg.arg2 = progress;
            downloadHandler.sendMessage(msg);
        }

        /**
         * 完成
         *
         * @param file 下载后的apk文件
         */
        @Override
        public void done(File file) {
        }

        /**
         * 取消
         */
        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
            AppUtils.openUrlInBrowser(activity, statusText);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progress = msg.arg2;
        }

    };

    /**
     * Requests both storage permissions. request delivers one result for both to
     * UpdatePermissionConsumer, which also receives apkUrl.
     */
    public final void requestStoragePermission(String apkUrl) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new UpdatePermissionConsumer(SettingActivity.this, apkUrl));
    }




    /**
     * Sure action for the logout dialog, built and attached in onViewClick; it reaches the request
     * factory and the context through the SettingActivity it holds.
     */
    public static class LogoutSureClickListener implements View.OnClickListener {
        public final SettingActivity activity;

        public LogoutSureClickListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(
                View v
        ) {
            HashMap<String, String> paramMap = new HashMap<>();
            RequestFactory requestFactory = activity.requestFactory;
            ProgressObserver observer = new ProgressObserver<>(new SettingResultListener(activity), activity.activity, true);

            // Sends logout with an empty parameter map passed through createRequestBody. SettingResultListener
            // handles the response while a progress indicator shows.
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().logout(requestFactory.createRequestBody(paramMap)), observer);
        }
    }

    /**
     * Cancel action for the logout dialog. It does nothing itself and is only wrapped by
     * CommSureDialog.CancelClickListener.
     */
    public static class LogoutCancelClickListener implements View.OnClickListener {
        public LogoutCancelClickListener(SettingActivity activity) {
        }

        @Override
        public void onClick(
                View v
        ) {
        }
    }

    /**
     * Clears everything tied to the signed-in user and restarts at LoginSplashActivity. The caller
     * decides when it runs.
     */
    public static class EndSessionRunnable implements Runnable {
        public final SettingActivity activity;

        public EndSessionRunnable(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run(
        ) {
            // Resets the shared MFApplication fields to their signed-out values: empty gender, "0"
            // for the location and balance strings, null account info and isInitialized false.
            MFApplication.gender = "";
            MFApplication.provinceId = "0";
            MFApplication.districtId = "0";
            MFApplication.latitude = "0";
            MFApplication.longitude = "0";
            MFApplication.cityId = "0";
            MFApplication.balance = "0";
            MFApplication.isInitialized = false;
            MFApplication.accountInfo = null;
            // The RongIM session is ended before the stored data is wiped.
            RongIM.getInstance().logout();
            SPUtils.remove(MFApplication.instance, "userId");
            SPUtils.clear(MFApplication.instance);
            // 清空缓存数据
            ACache.get(MFApplication.instance).clear();
            Intent intent = new Intent();
            intent.setClass(activity.activity, LoginSplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing task's activities before the
            // login splash starts, so Back cannot return to settings or any other signed-in
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
