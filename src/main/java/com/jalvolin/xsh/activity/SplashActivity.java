/*
 * Runs at launch. It records whether storage access is already granted, shows the splash image,
 * and then either goes straight to loading or first shows a privacy dialog that has to be
 * answered. Agreement is stored under user_private_agree as is_agree, and only that exact value
 * skips the dialog. Agreeing initialises MySDK, stores the flag and calls loadAndNavigate, while
 * refusing finishes the activity. loadAndNavigate starts two background requests whose results go
 * to cache listeners, and schedules navigation two seconds later, independent of those requests.
 */
package com.jalvolin.xsh.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.listener.MainShowsCacheListener;
import app.listener.SplashLoadingCacheListener;
import app.listener.SplashNavigateConsumer;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MySDK;
import com.jalvolin.xsh.dialog.CommPrivateDialog;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.utils.SPUtils;
import com.google.android.material.internal.ContextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 启动图
 */
public class SplashActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public ImageView splashImage;


    /**
     * Built once by showPrivateDialog and reused on later calls; onDestroy dismisses its window if
     * it is still showing.
     */
    public CommPrivateDialog privateDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String agreeStatus = (String) SPUtils.get("user_private_agree","");
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,//读写权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // AppUtils.enabled becomes true only when neither storage permission is missing; this
        // reads the current grants and requests nothing.
        if (CheckPermissionUtil.hasMissingPermission(this,permissions)){
            AppUtils.enabled=false;
        }else {
            AppUtils.enabled=true;
        }
        setContentView(R.layout.activity_splash_layout);
        splashImage = findViewById(R.id.splash_img);
        // When ChannelUtil reports channel 5 the splash image is swapped, and other channels keep
        // the layout's image.
        if (ChannelUtil.getChannel(this)==5) {
            splashImage.setImageResource(R.drawable.huawei_bg_lable);
        }
        // Any stored value other than is_agree, including the empty default, leads to the dialog.
        if ("is_agree".equals(agreeStatus)){
            loadAndNavigate();
        }else {
            showPrivateDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity whose window it is attached
        // to.
        if (privateDialog != null && privateDialog.dialog != null && privateDialog.dialog.isShowing()) {
            privateDialog.dialog.dismiss();
        }
    }

    public final void loadAndNavigate() {
        HashMap<String, String> paramMap = new HashMap<>();
        RequestFactory.getInstance().requestLoading(paramMap, new ProgressObserver<>(new SplashLoadingCacheListener(this), this, false));
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        RequestFactory.getInstance().getMainShows(stringStringHashMap, new ProgressObserver<>(new MainShowsCacheListener(this), this, false));
        // SplashNavigateConsumer runs on the main thread after two seconds, whether or not the two
        // requests above have finished.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashNavigateConsumer(this));
    }

    private void showPrivateDialog() {
        if (privateDialog == null){
            CommPrivateDialog dialog = new CommPrivateDialog(this);
            dialog.contentView = LayoutInflater.from(this).inflate(R.layout.main_pop_private, null, false);
            dialog.userAgreeTv = (TextView) dialog.contentView.findViewById(R.id.userAgress);
            dialog.userPrivateTv = (TextView) dialog.contentView.findViewById(R.id.userPrivate);
            dialog.notBtn = (TextView) dialog.contentView.findViewById(R.id.notBtn);
            dialog.agreeBtn = (TextView) dialog.contentView.findViewById(R.id.agressBtn);
            dialog.userAgreeTv.setOnClickListener(new CommPrivateDialog.UserAgreementClickListener(dialog));
            dialog.userPrivateTv.setOnClickListener(new CommPrivateDialog.PrivacyPolicyClickListener(dialog));
            dialog.dialog = new Dialog(dialog.context, R.style.MyDialogStyle_alpha);
            dialog.dialog.setContentView(dialog.contentView);
            // The window fills the screen with its content anchored at the bottom, and
            // setCancelable(false) stops Back or an outside tap from closing it.
            dialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.dialog.setCancelable(false);
            PrivacyRefuseClickListener refuseListener = new PrivacyRefuseClickListener(this);
            dialog.notBtn.setOnClickListener(new CommPrivateDialog.RefuseClickListener(dialog, refuseListener));
            PrivacyAgreeClickListener agreeListener = new PrivacyAgreeClickListener(this);
            dialog.agreeBtn.setOnClickListener(new CommPrivateDialog.AgreeClickListener(dialog, agreeListener));
            privateDialog = dialog;
        }
        // Showing a dialog for an activity that is finishing fails, so in that case the dialog
        // stays hidden.
        if (!ContextUtils.getActivity(privateDialog.context).isFinishing()) {
            privateDialog.dialog.show();
        }
    }

    public static class PrivacyAgreeClickListener implements View.OnClickListener {
        public final SplashActivity activity;

        public PrivacyAgreeClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(
                View v
        ) {
            // MySDK is initialised first, then the flag is stored so that later launches skip the
            // dialog, and only then does loading start.
            MySDK.init(activity);
            SPUtils.putDefault("user_private_agree", "is_agree");
            activity.loadAndNavigate();
        }
    }

    public static class PrivacyRefuseClickListener implements View.OnClickListener {
        public final SplashActivity activity;

        public PrivacyRefuseClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(
                View v
        ) {
            // Refusing closes the splash without storing anything, so the dialog appears again on
            // the next launch.
            activity.finish();
        }
    }
}
