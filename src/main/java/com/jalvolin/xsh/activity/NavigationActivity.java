package com.jalvolin.xsh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.listener.AccountInfoListener;
import app.listener.DownloadDismissListener;
import app.listener.HomeTabClickListener;
import app.listener.LoadingDelayConsumer;
import app.listener.MeetTabClick;
import app.listener.MessageTabClickListener;
import app.listener.MineTabClick;
import app.listener.NavCancelDownloadListener;
import app.listener.NavLoadingResponseListener;
import app.listener.NoticeActionCallback;
import app.listener.ReleasePopupClick;
import app.listener.UnreadBadgeObserver;
import app.listener.UpdateDownloadClick;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.HeartBeatPouWin;
import com.jalvolin.xsh.popupWindow.ReleasePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The main screen: the meet, home, messages and me tabs (1 to 4) over one fragment container, and
 * the "+" that opens the publish menu. On start it loads the account and the loading data (update
 * offer, notice, recommendations), and it keeps the messages badge at the IM's unread count.
 */
public class NavigationActivity extends BaseActivity {

    /** The tab a plain start opens: meet. */
    public static final int DEFAULT_INDEX = 1;

    public FrameLayout frameLayout;
    public LinearLayout home_ll, meet_ll, news_ll, my_ll;
    public ImageView home_iv, meet_iv, news_iv, my_iv, icon_commone_;
    public TextView home_tv, meet_tv, news_tv, my_tv;
    public RelativeLayout main_sel_first_relat, main_sel_sec_relat, main_sel_thirds_relat, main_sel_four_relat;

    public Fragment homeFragment, meetFragment, newsFragment, myFragment;
    public QBadgeView badgeView;
    public ReleasePouWin releasePopup;
    public Dialog updateDialog;
    public boolean updateShown;
    public DownloadManager downloadManager;
    public ProgressBar downloadProgress;
    public final long[] clickTimes = new long[2];
    public final UnreadBadgeObserver unreadObserver = new UnreadBadgeObserver(this);

    public OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void start() {
        }

        @Override
        public void downloading(int max, int progress) {
            if (downloadProgress != null) {
                downloadProgress.setMax(max);
                downloadProgress.setProgress(progress);
            }
        }

        @Override
        public void done(File file) {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
            showToast("下载失败");
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        }
    };

    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_navigation);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        badgeView = new QBadgeView(this);
        meet_ll.setOnClickListener(new MeetTabClick(this, clickTimes));
        home_ll.setOnClickListener(new HomeTabClickListener(this, clickTimes));
        news_ll.setOnClickListener(new MessageTabClickListener(this));
        my_ll.setOnClickListener(new MineTabClick(this));
        icon_commone_.setOnClickListener(new ReleasePopupClick(this));
        meet_ll.performClick();
        UnReadMessageManager.getInstance().addObserver(
                new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM},
                unreadObserver);
        requestFactory.getAccountInfo(new HashMap<>(), new ProgressObserver<>(AccountInfoListener.instance, this, false));
        requestFactory.requestLoading(new HashMap<>(), new ProgressObserver<>(new NavLoadingResponseListener(this), this, false));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        UnReadMessageManager.getInstance().removeObserver(unreadObserver);
        super.onDestroy();
    }

    public void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : new Fragment[]{homeFragment, meetFragment, newsFragment, myFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /** Highlights tab index (1 meet, 2 home, 3 messages, 4 me). */
    public void updateBottomTabs(int index) {
        TextView[] titles = {meet_tv, home_tv, news_tv, my_tv};
        ImageView[] icons = {meet_iv, home_iv, news_iv, my_iv};
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i + 1 == index;
            titles[i].setTextColor(selected ? getResources().getColor(R.color.color_5e3cee) : getResources().getColor(R.color.color_999999));
            icons[i].setSelected(selected);
            icons[i].setAlpha(selected ? 1f : 0.4f);
        }
    }

    /**
     * Keeps the recommended topics (the post screens' topic lists), then offers the update when the
     * loading data names a newer version; otherwise shows its notice, then the recommendations.
     */
    public void handleLoadingData(LoadingBean bean) {
        com.jalvolin.xsh.application.MFApplication.token = com.jalvolin.xsh.application.MFApplication.topic = bean.getTopic();
        if (!TextUtils.isEmpty(bean.getVersion()) && !TextUtils.isEmpty(bean.getUpLink())
                && !bean.getVersion().equals(AppUtils.getAppVersionName(this))) {
            showUpdateDialog(bean);
            return;
        }
        if (!TextUtils.isEmpty(bean.getNoticeContent())) {
            DialogUtils.showTipDialog(this, bean.getNoticeContent(), TextUtils.isEmpty(bean.getNoticeModel()) ? "知道了" : "查看",
                    new NoticeActionCallback(this, bean));
        }
        if (bean.getRecommend() != null && !bean.getRecommend().isEmpty() && "0".equals(bean.isRecommend())) {
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingDelayConsumer(this, bean));
        }
    }

    public void showUpdateDialog(LoadingBean bean) {
        if (updateShown) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_up_setting, null);
        updateDialog = new Dialog(this, R.style.MyDialogStyle_alpha);
        updateDialog.setContentView(view);
        TextView msgTv = view.findViewById(R.id.msg_tv);
        TextView msgInfoTv = view.findViewById(R.id.msg_info_tv);
        TextView upVersionTv = view.findViewById(R.id.up_version_tv);
        TextView upVersionForceTv = view.findViewById(R.id.up_version_force_tv);
        TextView upCancelTv = view.findViewById(R.id.up_cancel_tv);
        downloadProgress = view.findViewById(R.id.progress_bar);
        downloadProgress.setVisibility(View.GONE);
        msgTv.setText("新版本(" + bean.getVersion() + ")");
        msgInfoTv.setText(bean.getUpInfo());
        boolean forced = "1".equals(bean.getUpLevel());
        upCancelTv.setVisibility(forced ? View.GONE : View.VISIBLE);
        upVersionTv.setVisibility(forced ? View.GONE : View.VISIBLE);
        upVersionForceTv.setVisibility(forced ? View.VISIBLE : View.GONE);
        upCancelTv.setOnClickListener(new NavCancelDownloadListener(this));
        upVersionTv.setOnClickListener(new UpdateDownloadClick(this, msgInfoTv, false, bean.getUpLink()));
        upVersionForceTv.setOnClickListener(new UpdateDownloadClick(this, msgInfoTv, true, bean.getUpLink()));
        updateDialog.setCancelable(!forced);
        updateDialog.setOnDismissListener(new DownloadDismissListener(this));
        updateShown = true;
        updateDialog.show();
    }

    /** Recommended users to greet, from the loading data. */
    public void showRecommendPopup(LoadingBean bean) {
        if (isFinishing() || bean == null || bean.getRecommend() == null || bean.getRecommend().isEmpty()) {
            return;
        }
        HeartBeatPouWin popup = new HeartBeatPouWin(this, bean.getRecommend());
        popup.showAtLocation(frameLayout, Gravity.CENTER, 0, 0);
    }

    /** A man without VIP may not publish an activity: the VIP purchase opens instead. */
    public void onReleaseActivityConfirm() {
        logout2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if ("heart_beat".equals(message.getTag())) {
            showRecommendPopup((LoadingBean) cache.getAsObject("main_loading"));
        }
    }
}
