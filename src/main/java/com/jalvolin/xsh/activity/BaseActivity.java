package com.jalvolin.xsh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.listener.TokenCheckConsumer;
import app.listener.TokenSuccessListener;
import app.listener.CopyTextClick;
import app.listener.CopyTextClickListener;
import app.listener.DismissDialogListener;
import app.listener.VipPrivilegeResponse;
import app.listener.WechatResponse;
import app.text.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.popupWindow.TipsLoadingDialog;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.view.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's screens: initLayout (setContentView), view binding, then initViews; the
 * older screens use bindLayout and init instead. While a screen lives, a timer keeps the IM
 * connected, and an "offline" notification (the account logged in elsewhere) ends the session.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String ACTION_NOTIFICATION = "action_notification";

    public BaseActivity activity;
    public BaseActivity mActivity;
    public Context mContext;
    public Context context;
    public RequestFactory requestFactory = RequestFactory.getInstance();
    public RequestFactory apiService = requestFactory;
    public ACache cache;
    public Unbinder unbinder;
    public TipsLoadingDialog loadingDialog;
    public Disposable tokenTimer;

    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("offline".equals(intent.getStringExtra("bean"))) {
                onOffline();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        context = this;
        cache = ACache.get(this);
        if (useDefaultStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
            if (useLightStatusBar()) {
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
            }
        }
        initLayout();
        bindLayout();
        unbinder = ButterKnife.bind(this);
        initViews();
        init();
        registerReceiver(notificationReceiver, new IntentFilter(ACTION_NOTIFICATION));
        // the IM belongs to a logged-in user: the login screens run no timer
        if (!TextUtils.isEmpty((String) SPUtils.get("userId", ""))) {
            tokenTimer = Observable.interval(0, 30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TokenCheckConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        if (tokenTimer != null) {
            tokenTimer.dispose();
        }
        unregisterReceiver(notificationReceiver);
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void initLayout() {
    }

    public void initViews() {
    }

    protected void bindLayout() {
    }

    protected void init() {
    }

    public boolean useLightStatusBar() {
        return true;
    }

    public boolean useDefaultStatusBar() {
        return true;
    }

    public void showToast(String msg) {
        Toaster.show(this, msg);
    }

    protected void toast(String msg) {
        showToast(msg);
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TipsLoadingDialog(this);
        }
        loadingDialog.message = msg;
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Asks the backend for the IM token; TokenSuccessListener caches it and connects. */
    public void fetchUserInfo() {
        requestFactory.requestToken(new HashMap<>(), new ProgressObserver<>(new TokenSuccessListener(this), this, false));
    }

    /**
     * The account logged in elsewhere: RongCloudAppContext already dropped the stored user and IM
     * token; the login screen replaces every open screen.
     */
    public void onOffline() {
        showToast("您的账号已在其他设备登录");
        Intent intent = new Intent(this, LoginSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // ------------------------------------------------------------------ VIP and contact unlock

    /**
     * Despite its name: opens the VIP purchase page (every "needs VIP" branch and the "member"
     * notice end here). The plans come from /wallet/vip.html and VipPrivilegeResponse starts
     * VipActivity with them, as BaseFragment.loadData does on the fragment side.
     */
    public void logout2() {
        requestFactory.requestVipPrivilege(new HashMap<>(), new ProgressObserver<>(new VipPrivilegeResponse(this), this, true));
    }

    /** The unlock state was fetched by another request (topic and city centres): as checkViewContact. */
    public void checkUnlock(String oppositeId, String unlocked, String avatar, String unlockPrice, String times,
                            MultiTransformation transformation, String nickName, boolean canView) {
        checkViewContact(oppositeId, unlocked, avatar, unlockPrice, times, transformation, nickName, canView);
    }

    /** "查看微信": an unlocked contact ("1") is shown at once, otherwise the unlock offer opens. */
    public void checkViewContact(String oppositeId, String unlocked, String avatar, String unlockPrice, String times,
                                 MultiTransformation transformation, String nickName, boolean canView) {
        if ("1".equals(unlocked)) {
            requestContact("1", oppositeId, avatar, nickName, canView, transformation);
        } else {
            showUnlockDialog(oppositeId, unlocked, avatar, unlockPrice, times, transformation, nickName, canView);
        }
    }

    /**
     * The unlock offer. A non-member (MFApplication.cityId "0") may pay unlockPrice coins or open
     * VIP; a member with views left today (times) unlocks with one of them (type ""); a member
     * without views left may pay. times and unlockPrice must be integer strings.
     */
    public void showUnlockDialog(final String oppositeId, String unlocked, final String avatar, final String unlockPrice,
                                 String times, final MultiTransformation transformation, final String nickName,
                                 final boolean canView) {
        if (MFApplication.cityId.equals("0")) {
            DialogUtils.showVipDialog(this, avatar, unlockPrice, new DialogUtils.onSureCancelClick() {
                @Override
                public void onSure() {
                    payUnlock(unlockPrice, oppositeId, avatar, nickName, canView, transformation);
                }

                @Override
                public void onCancel() {
                    logout2();
                }
            });
        } else if (!TextUtils.isEmpty(times) && Integer.parseInt(times) > 0) {
            requestContact("", oppositeId, avatar, nickName, canView, transformation);
        } else {
            DialogUtils.showUnlockDialog(this, avatar, unlockPrice,
                    () -> payUnlock(unlockPrice, oppositeId, avatar, nickName, canView, transformation));
        }
    }

    /**
     * Paying with coins (MFApplication.balance): with fewer coins than the price
     * the wallet opens (the first time, oppositeId is kept under "<oppositeId>_w"); otherwise the
     * unlock is requested with type "1".
     */
    public void payUnlock(String unlockPrice, String oppositeId, String avatar, String nickName, boolean canView,
                          MultiTransformation transformation) {
        if (Integer.parseInt(MFApplication.balance) < Integer.parseInt(unlockPrice)) {
            if (TextUtils.isEmpty((String) SPUtils.get(oppositeId + "_w", ""))) {
                SPUtils.putDefault(oppositeId + "_w", oppositeId);
            }
            WalletActivity.start(this);
        } else {
            requestContact("1", oppositeId, avatar, nickName, canView, transformation);
        }
    }

    /** /contact/wechat.html for oppositeId; WechatResponse shows the contact or offers a private chat. */
    public void requestContact(String type, String oppositeId, String avatar, String nickName, boolean canView,
                               MultiTransformation transformation) {
        requestFactory.requestWechat(AppHelper.pairHashMap("oppositeId", oppositeId, "type", type), new ProgressObserver<>(
                new WechatResponse(this, avatar, type, canView, transformation, oppositeId, nickName), this, true));
    }

    /**
     * The unlocked contact: avatar, WeChat id and QQ, each with a copy button that copies it and
     * closes the dialog. Type "1" (paid or already unlocked) shows no count line unless canView;
     * other types show the member's views left today.
     */
    public static void showContactDialog(Context context, String wechatId, String qq, String avatar, String times,
                                         String type, boolean canView, MultiTransformation transformation) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wx_view, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        ImageView closeView = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.ic_tips_close);
        ImageView avatarView = view.findViewById(R.id.avatar_iv);
        TextView wxView = view.findViewById(R.id.wx_tv);
        TextView qqView = view.findViewById(R.id.qq_tv);
        TextView numView = view.findViewById(R.id.wx_num_tv);
        LinearLayout copyWx = view.findViewById(R.id.copy_wx_ll);
        LinearLayout copyQq = view.findViewById(R.id.copy_qq_ll);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).asDrawable().load(new GlideUrl(avatar, Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(transformation)).into(avatarView);
        }
        wxView.setText("Ta的微信号：" + wechatId);
        qqView.setText("Ta的QQ号：" + qq);
        if (canView) {
            numView.setText("用户繁忙,请直接添加微信沟通");
        } else {
            numView.setText("今天还剩余" + times + "次查看机会");
        }
        numView.setVisibility("1".equals(type) && !canView ? View.GONE : View.VISIBLE);
        copyWx.setVisibility(TextUtils.isEmpty(wechatId) ? View.INVISIBLE : View.VISIBLE);
        copyQq.setVisibility(TextUtils.isEmpty(qq) ? View.INVISIBLE : View.VISIBLE);
        copyWx.setOnClickListener(new CopyTextClick(wechatId, context, dialog));
        copyQq.setOnClickListener(new CopyTextClickListener(qq, context, dialog));
        closeView.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}
