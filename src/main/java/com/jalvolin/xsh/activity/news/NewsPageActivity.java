/*
 * Shows one user's posts in a pull-to-refresh, paged list, with a bottom contact bar that is only
 * shown when the viewer is not the poster. initViews reads the poster's id, name and avatar and an
 * optional post id from the launch intent. It then sets up the header, adapter and list video
 * manager and requests the first page. The refresh, load-more, item-click and response listener
 * classes each receive this activity and reach its state through its public fields and methods.
 * updateHeaderView needs accountInfo and switches between an own-posts layout and a visitor
 * layout. Contact clicks check newsIndexBean, verifyState and the viewer's sex before opening a
 * chat, a verification dialog or a tip dialog.
 */
package com.jalvolin.xsh.activity.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.news.callback.BlockUserCallback;
import app.news.callback.NewsItemChildClickListener;
import app.news.callback.NewsPageDeleteResponseListener;
import app.news.callback.NewsPageListResponseListener;
import app.news.callback.NewsPageLoadMoreListener;
import app.news.callback.NewsPageMarkResponseListener;
import app.news.callback.NewsPageRefreshListener;
import app.news.callback.NewsPageUserInfoResponseListener;
import app.news.callback.NewsPageVerifyClickListener;
import app.news.callback.PrivateChatConfirmListener2;
import app.news.callback.ShareInfoCallback;
import app.news.callback.VerifyCancelClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.adapter.NewPageAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.popupWindow.HomePouWin;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.utils.listvideo.GCVideoManager;
import com.jalvolin.xsh.view.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * description：用户动态页
 */

public class NewsPageActivity extends BaseActivity {
    /**
     * Poster's id: compared with the signed-in user's id to pick the layout, used as the chat and
     * contact target, and sent with every list request.
     */
    public String oppositeId = "";
    public String nickName = "";
    public String avatar = "";
    /**
     * Optional post id; loadNews adds it to the request only when it is non-empty.
     */
    public String newsId = "";

    /**
     * pageNum is the page loadNews asks for, starting at 1. verifyState is compared with
     * MFApplication.sex in onViewClick: 0 or a value equal to the viewer's sex blocks contact.
     */
    public int pageNum = 1, verifyState = 0, mode = 0;
    /**
     * Built by updateHeaderView; initViews only gives it to the adapter if it already exists when
     * the adapter is created.
     */
    public View  emptyView;
    @BindView(R.id.pullRefresh)
    public SmartRefreshLayout pullRefresh;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottom_ll;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;

    public BaseQuickAdapter<ListBean, BaseViewHolder>  adapter;
    public List<ListBean> newsList = new ArrayList<>();
    @BindView(R.id.name_tv)
    public TextView name_tv;

    @BindView(R.id.news_home_top_view)
    public View newHomeTopView;
    public ImageView imageView;
    public TextView textView;
    public LinearLayout linearLayout;
    public HomePouWin homePopup;
    public FindDetailPouWin findDetailPopup;
    public SharePouWin sharePopup;
    public AccountInfoBean accountInfo;
    public NewsIndexBean newsIndexBean;
    /**
     * Center crop followed by rounded corners of 4dp and 10dp. Built in initViews, so they are
     * null before it runs.
     */
    public MultiTransformation<Bitmap> smallCornerTransform, largeCornerTransform;

    /**
     * Post that the popup actions work on: report, block and delete read its poster id or post id.
     */
    public ListBean newsBean;
    @BindView(R.id.wx_chat_see_ll)
    public LinearLayout wx_chat_see_ll;
    public GCVideoManager videoManager;

    /**
     *
     * @param oppositeId 动态发布者id
     */
    public static void start(Context context, String oppositeId,  String newsId, String nickName, String avatar) {
        Intent intent = new Intent(context, NewsPageActivity.class);
        intent.putExtra("oppositeId", oppositeId);
        intent.putExtra("newsId", newsId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_page);
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults above.
        oppositeId = getIntent().getStringExtra("oppositeId");
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");
        newsId = getIntent().getStringExtra("newsId");

        name_tv.setText(nickName + "的动态");
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // Sizes the top spacer from the status bar height so the header content starts below the
        // status bar.
        ChangeViewUtils.setViewSize(newHomeTopView, statusBarHeight, 0);

        smallCornerTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(mContext, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        largeCornerTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL));

        // When the account is already cached, the header is set up before the adapter exists, so
        // emptyView is ready for setEmptyView below. Otherwise the account is fetched without a
        // loading indicator and handled by NewsPageUserInfoResponseListener.
        accountInfo = MFApplication.accountInfo;
        if(accountInfo != null) {
            updateHeaderView();
        } else {
            HashMap<String, String> map = AppHelper.singletonHashMap("from", "home");
            requestFactory.getAccountInfo(map, new ProgressObserver<>(new NewsPageUserInfoResponseListener(this), mContext, false));
        }

        pullRefresh.setOnRefreshListener(new NewsPageRefreshListener(this));//刷新
        pullRefresh.setOnLoadMoreListener(new NewsPageLoadMoreListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewPageAdapter(this);
        adapter.setNewData(newsList);
        adapter.setOnItemChildClickListener(new NewsItemChildClickListener(this));
        // The empty view is installed hidden.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        }

        recyclerView.setAdapter(adapter);


        // Attached to the list before the first load; both this manager and all players are
        // released in onDestroy.
        videoManager = new GCVideoManager();
        videoManager.attach(recyclerView, R.id.video_view, "2");
        // First page, with the loading indicator.
        loadNews(true);
    }

    /**
     * 拉黑用户
     */
    public void blockUser(String userId) {
        // Block request without a loading indicator; BlockUserCallback handles the result.
        HashMap<String, String> param = AppHelper.singletonHashMap("oppositeId", userId);
        requestFactory.doBlack(param, new ProgressObserver<>(new BlockUserCallback(this), mContext, false));
    }


    /**
     * 对动态执行操作
     */
    public void operateNews(String newsId, String type) {
        // type names the action for markNews; deleteNews uses the same call with type del.
        HashMap<String, String> hashMap = AppHelper.pairHashMap("newsId", newsId, "type", type);
        requestFactory.markNews(hashMap, new ProgressObserver<>(new NewsPageMarkResponseListener(this), mContext, false));
    }


    /**
     * 加载数据
     * @param showLoading 是否加载菊花
     */
    public void loadNews(boolean showLoading) {
        // Raw map because it mixes an Integer page with String ids, e.g. page=1 and oppositeId=the
        // poster, plus newsId when one was given at launch.
        HashMap params = new HashMap<>();
        params.put("page", pageNum);
        params.put("oppositeId", oppositeId);
        if(!TextUtils.isEmpty(newsId)) {
            params.put("newsId", newsId);
        }
        ProgressObserver observer = new ProgressObserver<>(new NewsPageListResponseListener(this), mContext, showLoading);
        // The map is turned into the request body, and NewsPageListResponseListener receives the
        // result; showLoading decides whether the indicator appears.
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getNewsList(requestFactory.createRequestBody(params)), observer);
    }

    public void loadPraiseList() {
        HashMap<String, String> hashMap=new HashMap<>();
        // Requests share info with an empty parameter map and a loading indicator.
        requestFactory.getShareInfo(hashMap, new ProgressObserver<>(new ShareInfoCallback(this), mContext, true));
    }

    /**
     * Set by updateHeaderView: true only on the viewer's own page.
     */
    public boolean showPublishEmpty = false;
    /**
     * 根据是否本人设置空布局和底部栏
     */
    public void updateHeaderView() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pullRefresh.getLayoutParams();
        // Needs accountInfo and oppositeId to be non-null. Own page: publish-prompt empty view, no
        // bottom bar and zero bottom margin. Someone else's page: plain empty text, a visible
        // bottom bar and a 76dp bottom margin so the list ends above the bar.
        if(oppositeId.equals(accountInfo.getUserId())) {
            emptyView = getLayoutInflater().inflate(R.layout.view_no_network_view, null, false);
            ImageView emptyIv = emptyView.findViewById(R.id.iv_empty);
            TextView emptyTv = emptyView.findViewById(R.id.tv_network_empty);
            TextView publishTv = emptyView.findViewById(R.id.network_reflush_tv);
            publishTv.setText("发布动态");

            showPublishEmpty = true;
            emptyIv.setImageResource(R.drawable.my_new_page_empty_icon);
            bottom_ll.setVisibility(View.GONE);
            emptyTv.setText("暂无动态，赶紧去发布动态吧～~");
            lp.setMargins(0,0,0,0);
            publishTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the publish screen with empty arguments.
                    ReleaseActivity.start(mContext, "", "");
                }
            });
        }else {
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            showPublishEmpty = false;
            bottom_ll.setVisibility(View.VISIBLE);
            tv_empty.setText("TA还没有动态~");
            lp.setMargins(0,0,0, AppUtils.dpToPx(76.0f));
        }

        // Reassigning the params applies the new margin.
        pullRefresh.setLayoutParams(lp);
    }

    /**
     * 显示 更多弹出框
     */
    public void showMorePopup(boolean isSelf, String newsId, int position) {
        // The listener captures isSelf, newsId and position. For the report item it deletes the
        // post when it is the viewer's own, and otherwise opens the report screen for newsBean's
        // poster. Any click handled here dismisses the popup.
        findDetailPopup = new FindDetailPouWin(mContext, isSelf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.report_tv:
                        if(isSelf) {
                            deleteNews(NewsPageActivity.this,newsId, position);
                        }
                        else {
                            ReportActivity.start(mContext, newsBean.getOppositeId(), true );
                        }
                        break;
                }
                findDetailPopup.dismiss();
            }
        });
        findDetailPopup.setBackgroundDrawable(new BitmapDrawable());

        // Centered over the list.
        findDetailPopup.showAtLocation(recyclerView, Gravity.CENTER,0,0);
    }

    //删除动态
    public static void deleteNews(NewsPageActivity activity, String newsId, int position) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("newsId", newsId);
        hashMap.put("type", "del");
        activity.requestFactory.markNews(hashMap, new ProgressObserver<>(new NewsPageDeleteResponseListener(activity, position), activity.mContext, true));
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves video full screen, and the activity closes only when no video
        // was full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every player, then detaches the manager set up in initViews.
        GSYVideoManager.releaseAllVideos();
        videoManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the page is not in the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so a change made on another screen applies on return.
        // isChannelFiveWithFlag overrides the channel setting.
        if(AppUtils.isChannelFiveWithFlag()) {
            wx_chat_see_ll.setVisibility(View.GONE);
        }else {
            wx_chat_see_ll.setVisibility(ChannelUtil.isWxChatVisible(this) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.chat_ll, R.id.wx_chat_see_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.wx_chat_see_ll:
                // Does nothing until newsIndexBean has been loaded.
                if(newsIndexBean == null) return;
                // Blocks when verifyState is 0 or equals the viewer's sex. For example, a viewer
                // with sex 1 and verifyState 1 sees the toast, while verifyState 2 goes on to
                // checkViewContact with the poster's unlock state, price and count.
                if(verifyState == 0 || verifyState == MFApplication.sex) {
                    Toaster.show(getApplicationContext(), "对方设置了仅异性可查看");
                    return;
                } else {
                    checkViewContact(oppositeId, newsIndexBean.getUnlocked(), avatar, newsIndexBean.getUnlockPrice(), newsIndexBean.getTimes(), largeCornerTransform, nickName, false);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.chat_ll:
                if(newsIndexBean == null) return;
                if(verifyState == 0 || verifyState == MFApplication.sex) {
                    Toaster.show(getApplicationContext(), "对方设置了仅异性可私聊");
                    return;
                }

                // With chatStatus 0 the outcome depends on tipstyle; any other status opens the
                // chat directly.
                if(MFApplication.chatStatus.equals("0")) {
                    String tipstyle = newsIndexBean.getTipstyle();
                    // 100 opens the chat and -1 shows the verification guide, both only when
                    // MFApplication.sex is 2. 0 shows tip dialog 2. Any other value shows tip
                    // dialog 1 unless the flag stored under the user id plus "c" is true, in which
                    // case it shows dialog 2.
                    switch (tipstyle) {
                        case "0":
                            DialogUtils.showTipDialog(mContext, 2,   () -> logout2());
                            break;
                        case "100": //可以私聊
                            if(MFApplication.sex == 2) {
                                // Refreshes the IM user cache with the poster's name and avatar
                                // before opening the chat, so the chat shows them.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(oppositeId, nickName, Uri.parse(avatar)));
                                RongIM.getInstance().startPrivateChat(this, oppositeId, nickName);
                            }
                            break;
                        case "-1": //v认证
                            if(MFApplication.sex == 2) {
                                AccountInfoBean info = accountInfo;
                                // The analytics event name depends on whether the viewer's sex is
                                // "1"; the close button uses the same split.
                                if (info.getSex().equals("1")) {
                                    MobclickAgent.onEvent(mContext, "Verify_M_Up");
                                } else {
                                    MobclickAgent.onEvent(mContext, "Verify_F_Up");
                                }
                                Dialog dialog1 = new Dialog(mContext);
                                View dialogView = AppHelper.inflateIntoDialog(mContext,R.layout.dialog_verify_guide, null, dialog1, false);
                                ImageView close_img = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog1, android.R.color.transparent, dialogView, R.id.verify_close_img);
                                ImageView avatar = dialogView.findViewById(R.id.dialog_avatar_iv);
                                TextView sureTV = dialogView.findViewById(R.id.sure_tv);
                                TextView cancelTV = dialogView.findViewById(R.id.cancel_tv);
                                // The viewer's avatar is loaded only when present, center-cropped
                                // with 4dp corners, and image_loading is shown on error.
                                if(!TextUtils.isEmpty(info.getAvatar())) {
                                    RequestManager manager = Glide.with(mContext);
                                    GlideUrl url = new GlideUrl(info.getAvatar(), Headers.DEFAULT);
                                    RequestBuilder builder = manager.asDrawable();
                                    builder = builder.load(url);
                                    builder.apply(RequestOptions.bitmapTransform(smallCornerTransform)).apply(RequestOptions.errorOf(R.drawable.image_loading)).into(avatar);
                                }
                                close_img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (info.getSex().equals("1")) {
                                            MobclickAgent.onEvent(mContext, "Verify_M_Clo_Up");
                                        } else {
                                            MobclickAgent.onEvent(mContext, "Verify_F_Clo_Up");
                                        }
                                        dialog1.dismiss();
                                    }
                                });
                                // The cancel and confirm buttons get the account info and the
                                // dialog, so those listeners can act on the viewer and close it.
                                cancelTV.setOnClickListener(new VerifyCancelClickListener(this, info, dialog1));
                                sureTV.setOnClickListener(new NewsPageVerifyClickListener(this, info, dialog1));
                                dialog1.show();
                            }
                            break;
                        default:
                            if (!(boolean) SPUtils.get(accountInfo.getUserId() + "c", false)) {
                                DialogUtils.showTipDialog(mContext, 1,  new PrivateChatConfirmListener2(this));
                            } else {
                                DialogUtils.showTipDialog(mContext, 2,   () -> logout2());
                            }
                            break;
                    }
                }else {
                    // Same cache refresh and chat start as the tipstyle 100 case, but with no sex
                    // check.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(oppositeId, nickName, Uri.parse(avatar)));
                    RongIM.getInstance().startPrivateChat(this, oppositeId, nickName);
                }
                break;
        }
    }

    /**
     * Click handler for the home popup; it keeps the row position for deletion. Report dismisses
     * the popup itself, while block and delete do not dismiss it here.
     */
    public static class HomePopupClickListener implements View.OnClickListener {
        public final NewsPageActivity activity;
        public final int position;

        public HomePopupClickListener(NewsPageActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.report_tv:
                    ReportActivity.start(activity.mContext, activity.newsBean.getOppositeId(), true );
                    activity.homePopup.dismiss();
                    break;

                case R.id.doBlack_tv:
                    activity.blockUser(activity.newsBean.getOppositeId());
                    break;

                case R.id.del_news_tv:
                    NewsPageActivity.deleteNews(activity, activity.newsBean.getNewsId(), position);
                    break;
            }
        }
    }

    /**
     * Tip dialog callbacks: confirm calls logout2, and cancel opens real-name verification with
     * the viewer's sex as a string.
     */
    public static class JoinPromptListener implements DialogUtils.onSureCancelClick {
        public final NewsPageActivity activity;

        public JoinPromptListener(NewsPageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSure() {
            activity.logout2();
        }

        @Override
        public void onCancel() {
            RealVerifyActivity.start(activity.mContext, MFApplication.sex + "");
        }
    }
}
