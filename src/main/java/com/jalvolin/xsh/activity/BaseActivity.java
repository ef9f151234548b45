package com.jalvolin.xsh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listener.TokenCheckConsumer;
import app.listener.TokenSuccessListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.popupWindow.TipsLoadingDialog;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;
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
        ContextCompat.registerReceiver(this, notificationReceiver, new IntentFilter(ACTION_NOTIFICATION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        tokenTimer = Observable.interval(0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TokenCheckConsumer(this));
    }

    @Override
    public void onDestroy() {
        tokenTimer.dispose();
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

    /** The account logged in elsewhere: the stored login is cleared and the login screen opens. */
    public void onOffline() {
        MFApplication.accountInfo = null;
        MFApplication.isInitialized = false;
        SPUtils.remove(this, "userId");
        cache.clear();
        showToast("您的账号已在其他设备登录");
        Intent intent = new Intent(this, LoginSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
