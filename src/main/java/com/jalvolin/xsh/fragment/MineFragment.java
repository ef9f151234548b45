/*
 * Shows the signed-in user's own profile page (name, avatar, blurb, verification badges, profile
 * completeness, photo strip, visitor and wallet counts) and routes taps on its rows to other
 * screens. The view is inflated and bound in onCreateView, then onViewCreated wires
 * pull-to-refresh and builds the horizontal photo adapter, so bindUserInfo can only run after
 * both. Each time the fragment becomes visible it reuses the account held in
 * MFApplication.accountInfo, or fetches it through requestFactory when that is null. The visitor
 * row clears that shared value so the next show forces a fresh fetch. EventBus messages and a
 * stored flag decide whether the visitor row is shown.
 */
package com.jalvolin.xsh.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.listener2.MinePhotoClickListener;
import app.listener2.AccountInfoResponseListener;
import app.listener2.MineShareResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.activity.mine.MyAvatarActivity;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.activity.mine.SBCreditsActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.UserListActivity;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.activity.verify.WxVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.PhotosList;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its view fields are only valid between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView, so every method touching them must run inside that window.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.complete_ll)
    public LinearLayout complete_ll;
    @BindView(R.id.ic_name_tip)
    public TextView ic_name_tip;
    public Unbinder unbinder;
    @BindView(R.id.verify_tv)
    public TextView verify_tv;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.mine_name_tv)
    public TextView mine_name_tv;
    @BindView(R.id.complete_tv)
    public TextView complete_tv;
    @BindView(R.id.mine_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.mine_avatar_iv)
    public ImageView mine_avatar_iv;
    @BindView(R.id.ic_name_vip)
    public ImageView ic_name_vip;
    @BindView(R.id.mine_news_forward)
    public ImageView mine_news_forward;
    @BindView(R.id.photo_ll)
    public LinearLayout photo_ll;
    @BindView(R.id.fans_tv)
    public TextView fans_tv;
    @BindView(R.id.wx_verify_tv)
    public TextView wx_verify_tv;
    @BindView(R.id.mine_new_empty_ll)
    public LinearLayout mine_new_empty_ll;
    @BindView(R.id.addedVisitor_tv)
    public TextView addedVisitor_tv;
    @BindView(R.id.wallet_tv)
    public TextView wallet_tv;
    @BindView(R.id.ic_my_kanguowo_ll)
    public LinearLayout seen_me_ll;
    /**
     * Center-crop followed by 10dp rounded corners, applied to the photo-strip thumbnails only;
     * the main avatar uses a circle crop instead.
     */
    public MultiTransformation<Bitmap> avatarTransform;

    public SharePouWin sharePopup;
    /**
     * Copied from MFApplication.accountInfo each time the fragment becomes visible; it stays null
     * until then, which is why several click cases return early on null.
     */
    public AccountInfoBean accountInfo;
    /**
     * Created in onViewCreated, so it is null before that and bindUserInfo would throw if called
     * earlier.
     */
    public BaseQuickAdapter<PhotosList, BaseViewHolder> newsAdapter;

    @Override
    public void notifyVisibilityChanged(boolean visible) {
        // The inherited listener is told about both showing and hiding, before any of this
        // fragment's own work.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        if (visible) {
            // Status bar styling is reapplied on every show, because other tabs in the same
            // activity may have changed it.
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
            accountInfo = MFApplication.accountInfo;
            // A cached account is drawn at once with no network call; the fetch only happens when
            // the shared value is null, for example after the visitor row cleared it.
            if (accountInfo != null) {
                bindUserInfo();
            } else {
                loadHomeData();
            }
        }
    }

    public final void loadHomeData() {
        // The spinner is stopped before the request goes out, so a pull-to-refresh shows no
        // progress from this view while the call is running.
        pullRefresh.setRefreshing(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "home");
        // The result goes to AccountInfoResponseListener, which is built with this fragment,
        // rather than being handled here.
        requestFactory.getAccountInfo(params, new ProgressObserver<>(new AccountInfoResponseListener(this), activity, false));
    }

    /**
     * Needs a non-null accountInfo with a non-null sex, and non-null MFApplication.cityId and
     * provinceId, since equals is called on each without a null check.
     */
    public final void bindUserInfo() {
        // Sex "1" hides the photo row and switches the fans label; any other value shows the row.
        if (accountInfo.getSex().equals("1")) {
            photo_ll.setVisibility(View.GONE);
            fans_tv.setText("解锁过");
        } else {
            photo_ll.setVisibility(View.VISIBLE);
            fans_tv.setText("解锁过我");
        }

        // WeChat status codes map as "2" to green verified, "1" to grey pending, "-1" to red
        // failed, and anything else, including null or empty, to grey not verified.
        if (!TextUtils.isEmpty(accountInfo.getWechatVerify()) && accountInfo.getWechatVerify().equals("2")) {
            wx_verify_tv.setText("已认证");
            wx_verify_tv.setTextColor(activity.getResources().getColor(R.color.color_16B138));
        } else if ("1".equals(accountInfo.getWechatVerify())) {
            wx_verify_tv.setText("审核中");
            wx_verify_tv.setTextColor(activity.getResources().getColor(R.color.color_7c8491));
        } else if ("-1".equals(accountInfo.getWechatVerify())) {
            wx_verify_tv.setText("认证失败");
            wx_verify_tv.setTextColor(activity.getResources().getColor(R.color.color_ed4545));
        } else {
            wx_verify_tv.setText("未认证");
            wx_verify_tv.setTextColor(activity.getResources().getColor(R.color.color_7c8491));
        }

        mine_name_tv.setText(accountInfo.getNickName());
        // The banner is hidden at exactly "100" or when the value is empty; for "80" the text
        // reads "你的资料完善度80%，快去补充获得更多异性青睐吧~~".
        if (!TextUtils.isEmpty(accountInfo.getCompleteness())) {
            if (accountInfo.getCompleteness().equals("100")) {
                complete_ll.setVisibility(View.GONE);
            } else {
                complete_tv.setText(AppHelper.newStringBuilder("你的资料完善度").append(accountInfo.getCompleteness()).append("%，快去补充获得更多异性青睐吧~~").toString());
                // The stored "complete_ll" flag is set when the user taps complete_iv. Nothing
                // here makes the banner visible again, so once hidden it stays hidden until the
                // view is inflated again.
                if ((Boolean) SPUtils.get("complete_ll", false)) {
                    complete_ll.setVisibility(View.GONE);
                }
            }
        } else {
            complete_ll.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountInfo.getBrief())) {
            ic_name_tip.setText(accountInfo.getBrief());
        } else {
            ic_name_tip.setText("查看或编辑个人资料");
        }

        // With an empty avatar URL no load is started, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(accountInfo.getAvatar())) {
            RequestManager manager = Glide.with(activity);
            GlideUrl url = new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT);
            RequestBuilder builder = manager.asDrawable();
            builder = builder.load(url);
            builder.apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into(mine_avatar_iv);
        }

        // The VIP icon is driven only by whether MFApplication.cityId equals "0", not by any field
        // of accountInfo.
        if (MFApplication.cityId.equals("0")) {
            ic_name_vip.setVisibility(View.GONE);
        } else {
            ic_name_vip.setVisibility(View.VISIBLE);
        }

        // MFApplication.provinceId carries the real-name review status. A value other than "2",
        // "1" or "-1" leaves verify_tv with its previous text and color.
        if (MFApplication.provinceId.equals("2")) {
            verify_tv.setText("已认证");
            verify_tv.setTextColor(Color.parseColor("#16B138"));
        } else if (MFApplication.provinceId.equals("1")) {
            verify_tv.setText("审核中");
            verify_tv.setTextColor(Color.parseColor("#7C8491"));
        } else if (MFApplication.provinceId.equals("-1")) {
            verify_tv.setText("审核未通过");
            verify_tv.setTextColor(Color.parseColor("#ED4545"));
        }

        // When the photo list is empty, the adapter is not given new data; only the forward arrow
        // and the empty placeholder are toggled.
        if (accountInfo.getPhoto() != null && accountInfo.getPhoto().size() != 0) {
            mine_news_forward.setVisibility(View.VISIBLE);
            mine_new_empty_ll.setVisibility(View.GONE);
            newsAdapter.setNewData(accountInfo.getPhoto());
        } else {
            mine_news_forward.setVisibility(View.GONE);
            mine_new_empty_ll.setVisibility(View.VISIBLE);
        }

        // 已添加访客
        if (!TextUtils.isEmpty(accountInfo.getAddedVisitor()) && !accountInfo.getAddedVisitor().equals("0")) {
            // A visitor count of "3" is shown as "3, 访客"; an empty value or "0" shows just the
            // label.
            addedVisitor_tv.setText(accountInfo.getAddedVisitor() + ", 访客");
        } else {
            addedVisitor_tv.setText("访客");
        }

        // Unlike the visitor count, a balance of "0" is still shown, as "0, 钱包".
        if (!TextUtils.isEmpty(accountInfo.getBalance())) {
            wallet_tv.setText(accountInfo.getBalance() + ", 钱包");
        } else {
            wallet_tv.setText("钱包");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params come from the XML alone
        // and not from the container.
        View view = View.inflate(activity, R.layout.fragment_mine_new, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView. Registering the same
        // subscriber twice makes EventBus throw, so the two must stay balanced across view
        // recreation.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        String tag = eventMessage.getTag();
        // A null tag would throw here, because a switch on a String dereferences it.
        switch (tag) {
            case "EVENT_Directed_Push":
                updateDirectedPushVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Runs once when the view is created and again on each "EVENT_Directed_Push" message. Only in
     * channel group B can the visitor row be hidden, and only when a non-empty
     * "DirectedPush_Status" is stored.
     */
    public final void updateDirectedPushVisibility() {
        if (AppUtils.isChannelGroupB()) {
            if (!TextUtils.isEmpty((String) SPUtils.get("DirectedPush_Status", ""))) {
                seen_me_ll.setVisibility(View.GONE);
            } else {
                seen_me_ll.setVisibility(View.VISIBLE);
            }
        } else {
            seen_me_ll.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.wallet_ll, R.id.share_ll, R.id.mine_vip_ll, R.id.verify_ll, R.id.help_feedback_ll,
            R.id.follow_ll, R.id.ic_my_set, R.id.fans_ll, R.id.photo_item_ll
            , R.id.ic_my_kanguowo_ll, R.id.wx_verify_ll, R.id.mine_avatar_iv, R.id.mine_news_ll
            , R.id.mine_news_rl, R.id.complete_iv, R.id.info_ll, R.id.credits_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.credits_ll:
                activity.startActivity(new Intent(activity, SBCreditsActivity.class));
                break;
            case R.id.wallet_ll:
                WalletActivity.start(activity);
                break;
            case R.id.photo_item_ll:
            case R.id.mine_news_rl:
                MyPhotoActivity.start(activity);
                break;
            case R.id.info_ll:
                // Before the first account fetch completes there is no user id, so the tap does
                // nothing.
                if (accountInfo == null) {
                    return;
                }
                UserHomeActivity.start(activity, accountInfo.getUserId());
                break;
            case R.id.complete_iv:
                // The dismissal is saved so bindUserInfo keeps the banner hidden on later shows.
                complete_ll.setVisibility(View.GONE);
                SPUtils.putDefault("complete_ll", true);
                break;
            case R.id.mine_news_ll:
                if (accountInfo == null) {
                    return;
                }
                NewsPageActivity.start(activity, accountInfo.getUserId(), "", accountInfo.getNickName(), accountInfo.getAvatar());
                break;
            case R.id.mine_avatar_iv:
                if (accountInfo == null) {
                    return;
                }
                Intent intent = new Intent(activity, MyAvatarActivity.class);
                intent.putExtra("avatar", accountInfo.getAvatar());
                intent.putExtra("result", false);
                activity.startActivity(intent);
                break;
            case R.id.help_feedback_ll:
                AppUtils.openUrlInBrowser(activity, "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");
                break;
            case R.id.follow_ll:
                UserListActivity.start(activity, 0);
                break;
            case R.id.fans_ll:
                UserListActivity.start(activity, 3);
                break;
            case R.id.verify_ll:
                // The analytics event is recorded even when the early return below stops the
                // screen from opening.
                MobclickAgent.onEvent(activity, "Verify_Button");
                if (accountInfo == null) {
                    return;
                }
                // 审核状态：1审核中 2通过审核 -1审核未通过
                if (MFApplication.provinceId.equals("2")) {
                    Toaster.show(activity, "您已通过认证哦");
                    return;
                } else if (MFApplication.provinceId.equals("1")) {
                    Toaster.show(activity, "正在认证中哦");
                    return;
                }
                // Reached for status "-1" or any unlisted status, passing the user's sex on to the
                // verification screen.
                RealVerifyActivity.start(activity, accountInfo.getSex());
                break;
            case R.id.wx_verify_ll:
                activity.startActivity(new Intent(activity, WxVerifyActivity.class));
                break;
            case R.id.ic_my_set:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.mine_vip_ll:
                // loadData is inherited and not defined in this class.
                loadData();
                break;
            case R.id.ic_my_kanguowo_ll:  // 访客
                // Clearing the shared account when new visitors exist makes the next
                // notifyVisibilityChanged find null and call loadHomeData, so the visitor count is
                // refreshed on return.
                if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAddedVisitor()) && !accountInfo.getAddedVisitor().equals("0")) {
                    MFApplication.accountInfo = null;
                }
                UserListActivity.start(activity, 2);
                break;
            case R.id.share_ll:
                MobclickAgent.onEvent(activity, "Share_Start");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "home");
                // The share info is requested with MineShareResponseListener built on this
                // fragment handling the reply.
                requestFactory.getShareInfo(params, new ProgressObserver<>(new MineShareResponseListener(this), activity, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh always fetches from the server, unlike becoming visible, which prefers
        // the cached account.
        pullRefresh.setOnRefreshListener(this::loadHomeData);
        avatarTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        // Each row loads its image through Glide with the fragment's rounded-corner transform,
        // falling back to image_loading on error. mContext is the adapter's own context, not the
        // fragment's activity field.
        newsAdapter = new BaseQuickAdapter<PhotosList, BaseViewHolder>(R.layout.item_news_mine_view) {
            @Override
            public void convert(BaseViewHolder helper, PhotosList item) {
                ImageView img = helper.getView(R.id.item_iv);
                RequestManager manager = Glide.with(mContext);
                GlideUrl url = new GlideUrl(item.getImagePath(), Headers.DEFAULT);
                RequestBuilder builder = manager.asDrawable();
                builder = builder.load(url);
                builder.apply(RequestOptions.bitmapTransform(avatarTransform)).apply(RequestOptions.errorOf(R.drawable.image_loading)).into(img);
            }
        };
        // Item taps are handled by MinePhotoClickListener built with this fragment.
        newsAdapter.setOnItemClickListener(new MinePhotoClickListener(this));
        recyclerView.setAdapter(newsAdapter);
        // Sets the visitor row's initial state, since an event may have been posted before this
        // view existed.
        updateDirectedPushVisibility();
    }
}
