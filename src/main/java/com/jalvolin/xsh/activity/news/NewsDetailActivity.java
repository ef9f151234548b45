/*
 * Shows one news post with its images and comments, and lets the user like, reply, follow, share,
 * report or delete it. initViews checks the post id, registers with EventBus, requests the details
 * and assembles the bottom reply bar. Server responses go to callback objects that are handed this
 * activity. Actions such as marking, replying or following each send their own request in the same
 * way. On resume, the static pendingIds is pointed at this screen's ownIds. onDestroy sends any
 * collected ids in one burnActive request and then unregisters from EventBus. The nested static
 * classes reach the activity through an explicit field.
 */
package com.jalvolin.xsh.activity.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.callback.CommentListCallback;
import app.news.callback.FollowToggleCallback;
import app.news.callback.KeyboardStateListener;
import app.news.callback.NewsDetailCallback;
import app.news.callback.NewsDetailDeleteResponseListener;
import app.news.callback.NewsDetailEmptyResponseListener;
import app.news.callback.NewsDetailHidePageRunnable;
import app.news.callback.NewsDetailLikeResponseListener;
import app.news.callback.NewsDetailReloadCallback;
import app.ui.dialog.EmojiInsertListener;
import app.ui.dialog.EmojiPanelHideListener;
import app.ui.dialog.EmojiPanelToggleListener;
import app.ui.dialog.ShareResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.adapter.ParentCommentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.ImagesList;
import com.jalvolin.xsh.bean.NesDetailData;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.NewReplySendUtil;
import com.jalvolin.xsh.utils.ShareContentUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.KeyboardChangeListener;
import com.jalvolin.xsh.view.NoExceptionViewPager;
import com.jalvolin.xsh.view.RichEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.new_reply_bar_ly)
    public LinearLayout newReplyBarLy;
    /**
     * Reply bar helper, assembled field by field in initViews and reused by ReplySendListener to
     * read and clear the input.
     */
    public NewReplySendUtil replySendUtil;
    @BindView(R.id.ne_sv)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.iv_like)
    public ImageView like_iv;
    @BindView(R.id.page_tv)
    public TextView page_tv;
    @BindView(R.id.note_vp)
    public NoExceptionViewPager viewPager;
    @BindView(R.id.note_title_tv)
    public TextView note_title_tv;
    @BindView(R.id.note_content_tv)
    public TextView note_content_tv;
    @BindView(R.id.share_ll)
    public LinearLayout share_ll;

    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.detail_page_lv_comment_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_comment_num)
    public TextView tv_comment_num;
    @BindView(R.id.like_tv)
    public TextView like_tv;
    @BindView(R.id.tv_follow)
    public TextView tv_follow;
    @BindView(R.id.tv_comment_count)
    public TextView tv_comment_count;
    @BindView(R.id.lottie_likeanim)
    public LottieAnimationView lottieLikeanim;
    @BindView(R.id.realverify_img)
    public ImageView realverify_img;
    @BindView(R.id.tv_tag_ll)
    public LinearLayout tv_tag_ll;
    @BindView(R.id.tv_tag)
    public TextView tv_tag;
    @BindView(R.id.cl_empty)
    public ConstraintLayout cl_empty;
    /**
     * This list is static and points at the list of the detail screen currently shown (set on
     * resume). Each screen keeps its own ids in ownIds.
     */
    public static List<String> pendingIds = new ArrayList<>();
    /**
     * Collected while this screen lives; sent to the server and cleared in onDestroy.
     */
    private final List<String> ownIds = new ArrayList<>();
    public Items items;
    public ParentCommentAdapter commentAdapter;
    public List<ReplyListBean> replyList;
    /**
     * Identifies the post in every request; initViews finishes the screen when the intent has no
     * non-empty value.
     */
    public String newsId = "";
    public String userId = "";
    public boolean isLiked = false;
    public boolean isPending = false;
    public boolean isAuthor = false;
    /**
     * Refreshed from detailData.getMarkNum() right before each mark request.
     */
    public int markNum = 0;
    public ArrayList<ImagesList> images = new ArrayList<>();
    public NesDetailData detailData;
    public String remindId = "0";
    public MultiTypeAdapter adapter = null;
    /**
     * Sent as remindId only when replyType is not 1.
     */
    public String replyTargetId = "";
    /**
     * Page number that loadComments sends, starting at 1.
     */
    public int page = 1;
    /**
     * 1 sends a reply to the post itself with no remindId; any other value sends replyTargetId as
     * remindId.
     */
    public int replyType = 1;
    public KeyboardChangeListener keyboardListener;
    public AccountInfoBean accountInfo;
    public ShareContentUtils shareUtils;
    public FindDetailPouWin moreWindow;

    /**
     * The extra key "newsId" must match what initViews reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("newsId", id);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    public void initViews() {
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        newsId = getIntent().getStringExtra("newsId");
        // A null or empty id ends the screen before any request or registration.
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }
        // Registers onEvent as a subscriber; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        accountInfo = MFApplication.accountInfo;
        shareUtils = new ShareContentUtils(this, share_ll);
        // Without an account, userId keeps its default empty string.
        if (null != accountInfo) {
            userId = accountInfo.getUserId();
        }


        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        // The details request body is built from the map, and the response is mapped through
        // ResponseBeanFunc. The result goes to NewsDetailCallback, which is given this activity.
        ProgressObserver observer = new ProgressObserver<>(new NewsDetailCallback(this), activity, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().getNewsDetail(requestFactory.createRequestBody(map)).map(requestFactory.new ResponseBeanFunc<>()), observer);

        // Builds the bottom reply bar with its emoji panel
        ReplySendListener sendListener = new ReplySendListener(this);
        // The helper's views are found in the inflated layout before any listener is attached, so
        // each listener sees non-null views.
        NewReplySendUtil util = new NewReplySendUtil(this, sendListener);
        util.rootView = LayoutInflater.from(this).inflate(R.layout.bottom_reply_news_view_layout, null, false);
        util.emojiPanel = (FrameLayout) util.rootView.findViewById(R.id.fl_face);
        util.editText = (RichEditText) util.rootView.findViewById(R.id.new_detail_edt);
        util.emojiIcon = (ImageView) util.rootView.findViewById(R.id.new_detail_emoji_icon);
        util.faceRecyclerView = (RecyclerView) util.rootView.findViewById(R.id.face_rlv);
        util.editText.addTextChangedListener(new NewReplySendUtil.LineBreakStripWatcher(util));
        util.editText.setOnEditorActionListener(new NewReplySendUtil.SendActionListener(util));
        util.emojiIcon.setOnClickListener(new EmojiPanelToggleListener(util));
        util.editText.setOnClickListener(new EmojiPanelHideListener(util));
        // The emoji picker is a grid of seven columns.
        GridLayoutManager manager = new GridLayoutManager(util.context, 7);
        util.faceRecyclerView.setLayoutManager(manager);
        util.faceAdapter = new NewReplySendUtil.EmojiAdapter(util, R.layout.item_face_rlv_view);
        util.faceAdapter.setOnItemClickListener(new EmojiInsertListener(util));
        util.faceRecyclerView.setAdapter(util.faceAdapter);
        // The emoji list is loaded once and handed to the adapter.
        util.faceAdapter.setNewData(AppUtils.loadEmojiList(util.context));
        replySendUtil = util;

        keyboardListener = new KeyboardChangeListener(activity);
        // The keyboard listener reports state changes to a KeyboardStateListener that holds this
        // activity.
        keyboardListener.keyboardListener = new KeyboardStateListener(this);
        // The inflated reply bar only appears once it is added to the bound container.
        newReplyBarLy.addView(replySendUtil.rootView);


    }

    /**
     * Static helper that posts a reply for the activity's current post. An empty remindId is left
     * out of the body, so the reply targets the post; otherwise it targets that comment. The
     * response goes to NewsDetailReloadCallback.
     */
    public static void sendReply(NewsDetailActivity that, String remindId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", that.newsId);
        if (!TextUtils.isEmpty(remindId)) {
            map.put("remindId", remindId);
        }
        map.put("content", content);
        ProgressObserver observer = new ProgressObserver<>(new NewsDetailReloadCallback(that), that.activity, false);
        that.requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().replyActive(that.requestFactory.createRequestBody(map)), observer);
    }

    /**
     * One handler serves every listed view; ids without a case reach the empty default.
     */
    @OnClick({R.id.share_ll, R.id.tv_follow, R.id.iv_back, 2131297018, R.id.item_like_ll, R.id.tv_comment, R.id.tv_tag_ll, R.id.ic_more_1})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.ic_more_1:
                // isAuthor is read at click time, so the popup offers the author or non-author
                // action that matches the loaded details.
                moreWindow = new FindDetailPouWin(activity, isAuthor, new MoreWindowClickListener(this, isAuthor));
                // A non-null background lets the popup react to touches outside it on older
                // platform versions.
                moreWindow.setBackgroundDrawable(new BitmapDrawable());
                moreWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.item_like_ll:
            case R.id.tv_comment:
                // Both views toggle the like. detailData must already be loaded, and a non-numeric
                // mark count makes parseInt throw.
                markNum = Integer.parseInt(detailData.getMarkNum());
                // The current state picks the request: liked sends "unmark", otherwise "mark".
                if (isLiked) {
                    sendMarkAction("unmark");
                } else {
                    sendMarkAction("mark");
                }
                break;
            case R.id.tv_tag_ll:
                TopicCenterActivity.start(activity, detailData.getTopic());
                break;
            case R.id.share_ll: {
                HashMap<String, String> map = new HashMap<>();
                // The share request body is empty; the response goes to ShareResponseListener
                // together with shareUtils.
                RequestFactory.getInstance().getShareInfo(map, new ProgressObserver<>(new ShareResponseListener(shareUtils), shareUtils.activity, true));
                break;
            }
            case R.id.tv_follow: {
                HashMap<String, String> map = new HashMap<>();
                // Follows the post's author, using the oppositeId from the loaded details.
                map.put("oppositeId", detailData.getOppositeId());
                requestFactory.followUser(map, new ProgressObserver<>(new FollowToggleCallback(this), activity, false));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getTag()) {
            case "news_is_good"://喜欢
                // A mark is sent only when the post is not liked yet, so a repeated event never
                // unlikes it, while the animation plays every time.
                if (!isLiked) {
                    markNum = Integer.parseInt(detailData.getMarkNum());
                    sendMarkAction("mark");
                }

                lottieLikeanim.setVisibility(View.VISIBLE);
                lottieLikeanim.playAnimation();
                // The listener hides the animation view again when playback ends.
                lottieLikeanim.addAnimatorListener(new LikeAnimationEndListener(this));
                break;
        }
    }

    /**
     * type is the server action: "mark" or "unmark" here, and MoreWindowClickListener sends "del"
     * the same way.
     */
    public final void sendMarkAction(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        requestFactory.markNews(map, new ProgressObserver<>(new NewsDetailLikeResponseListener(this), activity, false));
    }

    /**
     * The map is raw so it can hold the int page next to the string id.
     */
    public final void loadComments() {
        HashMap param = new HashMap<>();
        param.put("newsId", newsId);
        param.put("page", page);
        requestFactory.requestComments(param, new ProgressObserver<>(new CommentListCallback(this), activity, false));
    }

    /**
     * Shows the 1-based position over the total, then hides it after 3000 ms. For example, pos 0
     * with 4 images shows "1/4". Each call posts another hide runnable.
     */
    public void showPageNumber(int pos) {
        page_tv.setVisibility(View.VISIBLE);
        int i = pos + 1;
        String st = String.valueOf(i) + "/";
        String st2 = String.valueOf(images.size());
        page_tv.setText(st + st2);
        Runnable r1 = new NewsDetailHidePageRunnable(this);
        page_tv.postDelayed(r1, 3000);
    }

    /**
     * Ids added through pendingIds go to whichever detail screen was resumed last.
     */
    @Override
    public void onResume() {
        super.onResume();
        pendingIds = ownIds;
    }

    /**
     * Sends the collected ids only if there are any. They are joined with ',' by
     * AppUtils.joinWithSeparator, so ["a","b"] would go out as "a,b". The list is cleared before
     * the request is built, and the response is handled by the shared empty listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownIds.size() > 0) {
            String joinedString = AppUtils.joinWithSeparator(ownIds, ',');
            ownIds.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("newsId", newsId);
            map.put("id", joinedString);
            ProgressObserver observer = new ProgressObserver<>(NewsDetailEmptyResponseListener.INSTANCE, activity, false);
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().burnActive(requestFactory.createRequestBody(map)), observer);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pager adapter over the activity's fragments list. It reads that list on each call, so page i
     * is fragments.get(i) and the count is its current size.
     */
    public static class ImagePagerAdapter extends FragmentPagerAdapter {
        public final NewsDetailActivity activity;

        public ImagePagerAdapter(NewsDetailActivity _newsDetailActivity, FragmentManager fm) {
            super(fm);

            activity = _newsDetailActivity;
        }

        @Override
        public Fragment getItem(int i) {
            return activity.fragments.get(i);
        }

        @Override
        public int getCount() {
            return activity.fragments.size();
        }
    }

    /**
     * Hides the like animation view once playback ends, so it is only visible while animating.
     */
    public static class LikeAnimationEndListener extends AnimatorListenerAdapter {
        public final NewsDetailActivity activity;

        public LikeAnimationEndListener(NewsDetailActivity _newsDetailActivity) {
            super();
            activity = _newsDetailActivity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            activity.lottieLikeanim.setVisibility(View.GONE);
        }

    }

    /**
     * Send handler for the reply bar. It picks the reply target from replyType and clears the
     * input after sending.
     */
    public static class ReplySendListener implements NewReplySendUtil.NewReplySendInf {
        public final NewsDetailActivity activity;

        public ReplySendListener(NewsDetailActivity _newsDetailActivity) {
            activity = _newsDetailActivity;
        }

        @Override
        public void onSend() {
            // Needs loaded details whose free-reply count parses as an int.
            int freeTimes = Integer.parseInt(activity.detailData.getFreeTimes());
            // With cityId "0" and no free replies left (for example "0"), logout2 runs and nothing
            // is sent. Any other cityId skips this check whatever the count.
            if (MFApplication.cityId.equals("0") && freeTimes <= 0) {
                activity.logout2();
                return;
            }
            String content = activity.replySendUtil.getContent();
            // Empty content sends nothing and leaves the input as it is.
            if (!TextUtils.isEmpty(content)) {
                if (activity.replyType == 1) {
                    NewsDetailActivity.sendReply(activity, "", content);
                } else {
                    NewsDetailActivity.sendReply(activity, activity.replyTargetId, content);
                }

                // The input is cleared right after the request is started, without waiting for the
                // response.
                activity.replySendUtil.clearInput(activity.replySendUtil.editText);
            }
        }

    }

    /**
     * Click handler for the more-options popup; isAuthor is fixed when the popup is created.
     */
    public static class MoreWindowClickListener implements View.OnClickListener {
        public final NewsDetailActivity activity;
        public final boolean isAuthor;


        public MoreWindowClickListener(NewsDetailActivity _newsDetailActivity, boolean isAuthor) {
            activity = _newsDetailActivity;
            this.isAuthor = isAuthor;
        }

        @Override
        public void onClick(View view) {
            // Only report_tv triggers an action. The author deletes the post through markNews with
            // type "del", while anyone else opens the report screen.
            if (view.getId() == R.id.report_tv) {
                if (isAuthor) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("newsId", activity.newsId);
                    map.put("type", "del");
                    activity.requestFactory.markNews(map, new ProgressObserver<>(new NewsDetailDeleteResponseListener(activity), activity.activity, true));
                } else {
                    ReportActivity.start(activity.activity, activity.newsId, false);
                }
            }
            // The popup is dismissed on every click, whichever view was tapped.
            activity.moreWindow.dismiss();
        }
    }
}
