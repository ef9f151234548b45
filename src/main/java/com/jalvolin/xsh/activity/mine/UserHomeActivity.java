/*
 * Shows the profile page of the user whose id arrives in the "oppositeId" extra: a horizontal
 * strip of their posts, a grid of tags, a photo strip, an avatar pager and a full-screen photo
 * viewer. initViews builds the three list adapters and sets isSelf by comparing oppositeId with
 * the logged-in account's id, and isSelf then decides which controls are visible and which photos
 * are blurred. Another user's detail is requested once, with a progress dialog, during initViews;
 * one's own detail is requested quietly in every onResume. The result goes to
 * UserHomeInfoCallback, which is handed this activity. currentPhotoIndex is shared state:
 * page-change listeners write it and the photo strip adapter reads it to mark the current item.
 * onViewClick routes taps into chat, follow, news, impression and contact flows, several of them
 * gated on MFApplication.unreadCount and MFApplication.cityId.
 */
package com.jalvolin.xsh.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.mine.listener.ChatStartSureClickListener;
import app.mine.listener.DialogDismissClickListener;
import app.mine.listener.FollowToggleCallback;
import app.mine.listener.PhotoTapListener;
import app.mine.listener.UserHomeDialogSureClickListener;
import app.mine.listener.UserHomeInfoCallback;
import app.mine.listener.UserHomeItemClickListener;
import app.mine.listener.UserHomeMenuClickListener;
import app.mine.listener.UserHomeItemClickListener2;
import app.mine.listener.UserHomeRefreshResponseListener;
import app.mine.listener.VerifyDialogClickListener2;
import app.mine.listener.VerifyDialogClickListener;

import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.NewsMineList;
import com.jalvolin.xsh.bean.PhotosList;
import com.jalvolin.xsh.fragment.PhotoViewFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.HomePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomeActivity extends BaseActivity {

    @BindView(R.id.mine_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.mine_avatar_iv)
    public ImageView mine_avatar_iv;
    @BindView(R.id.avatar_vp)
    public ViewPager viewPager;
    @BindView(R.id.mine_title_tv)
    public TextView mine_title_tv;
    @BindView(R.id.mine_rlv_tv)
    public TextView mine_rlv_tv;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottom_ll;
    @BindView(R.id.followed_ll)
    public LinearLayout followed_ll;
    @BindView(R.id.followed_iv)
    public ImageView followed_iv;
    @BindView(R.id.followed_num_tv)
    public TextView followed_num_tv;
    @BindView(R.id.basic_info_iv)
    public ImageView basic_info_iv;
    @BindView(R.id.other_info_iv)
    public ImageView other_info_iv;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.identity_icon)
    public ImageView identity_icon;
    @BindView(R.id.identity_tv)
    public TextView identity_tv;
    @BindView(R.id.verified_icon)
    public ImageView verified_icon;
    @BindView(R.id.verified_tv)
    public TextView verified_tv;
    @BindView(R.id.verify_icon)
    public ImageView verify_icon;
    @BindView(R.id.verify_tv)
    public TextView verify_tv;
    @BindView(R.id.wechat_icon)
    public ImageView wechat_icon;
    @BindView(R.id.wechatVerify_tv)
    public TextView wechatVerify_tv;
    @BindView(R.id.purpose_tv)
    public TextView purpose_tv;
    @BindView(R.id.salary_tv)
    public TextView salary_tv;
    @BindView(R.id.hope_tv)
    public TextView hope_tv;
    @BindView(R.id.disposition_tv)
    public TextView disposition_tv;
    @BindView(R.id.dispositionTa_tv)
    public TextView dispositionTa_tv;
    @BindView(R.id.user_release_img)
    public ImageView user_release_img;
    @BindView(R.id.wx_chat_see_ll)
    public LinearLayout wx_chat_see_ll;
    /**
     * Replaced in initViews by the intent extra, then sent as the "oppositeId" request parameter
     * for the detail and follow calls and compared with the account id to set isSelf.
     */
    public String oppositeId = "";
    public MultiTransformation<Bitmap> avatarTransform;
    /**
     * Taken from MFApplication.accountInfo in initViews; onViewClick checks it for null before the
     * chat and contact flows.
     */
    public AccountInfoBean accountInfo;
    public boolean initialized = false;
    public HomePouWin homePopWindow;
    @BindView(R.id.impression_iv)
    public ImageView impression_iv;
    @BindView(R.id.educationVerify_tv)
    public TextView educationVerify_tv;
    @BindView(R.id.photo_rlv)
    public RecyclerView photo_rlv;
    @BindView(R.id.tcl_tag_recyclerview)
    public RecyclerView tl_tag_recyclerview;
    @BindView(R.id.educationVerify_icon)
    public ImageView educationVerify_icon;

    public BaseQuickAdapter<NewsMineList, BaseViewHolder> newsAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    public BaseQuickAdapter<PhotosList, BaseViewHolder> photoAdapter;
    /**
     * True only when oppositeId equals the logged-in user's id. It controls which views are
     * visible, whether strip photos are blurred, and whether pager photos get the locked overlay.
     */
    public boolean isSelf = false;

    /**
     * blurTransform is for another user's strip photos after the first; photoTransform draws
     * photos sharp with the same crop and 4dp corners.
     */
    public MultiTransformation<Bitmap> blurTransform, photoTransform;

    //照片查看核心部分
    @BindView(R.id.photo_view_rl)
    public RelativeLayout photo_view_rl;
    @BindView(R.id.photo_vp)
    public ViewPager photo_vp;
    /**
     * Rebuilt by showPhotoPager with one PhotoViewFragment per entry of photoList, so its size
     * always equals photoList's size at the time of that call.
     */
    public List<Fragment> photoFragments = new ArrayList<>();
    public ArrayList<PhotosList> photoList = new ArrayList<>();
    /**
     * Static, so it outlives a single instance; initViews clears it so ids from an earlier visit
     * are not sent to burnPhoto when the viewer closes.
     */
    public static List<String> selectedPhotoIds = new ArrayList<>();
    public int unusedIndex = 0;
    public VPAdapter pagerAdapter;
    //锁定
    public MultiTransformation<Bitmap> lockedPhotoTransform;
    /**
     * Side length in pixels of the square thumbnails in the news strip, computed from a column
     * count of 3 and a 52dp allowance.
     */
    public int photoItemSize = 0;
    /**
     * Index of the photo being viewed. Page listeners set it, the strip adapter compares each
     * position against it, and hidePhotoViewer moves the avatar pager to it.
     */
    public int currentPhotoIndex = 0;

    /**
     * Only the "oppositeId" extra is passed; initViews reads it back under the same key.
     */
    public static void start(Context context, String oppositeId) {
        Intent starter = new Intent(context, UserHomeActivity.class);
        starter.putExtra("oppositeId", oppositeId);
        context.startActivity(starter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_home);
    }

    @Override
    public void initViews() {
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Required for onEventMessage to receive events; onDestroy unregisters, so each register
        // is paired with exactly one unregister.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        oppositeId = getIntent().getStringExtra("oppositeId");
        // Center crop plus 8dp rounded corners. It is reused for post thumbnails, the release
        // banner, the verify dialog avatar, and is passed to checkViewContact.
        avatarTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8), 0, RoundedCornersTransformation.CornerType.ALL));
        accountInfo = MFApplication.accountInfo;
        // Cleared before any viewer can open, so only photos picked on this visit are reported
        // when the viewer closes.
        selectedPhotoIds.clear();
        photoItemSize = AppUtils.computeItemWidth(3, AppUtils.dpToPx(52));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsAdapter = new BaseQuickAdapter<NewsMineList, BaseViewHolder>(R.layout.item_news_user_view) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, NewsMineList item) {
                // setGone gets true for layout positions 0 and 1 and false from position 2 on, so
                // item_right_view's visibility differs between the first two items and the rest.
                if (helper.getLayoutPosition() < 2){
                    helper.setGone(R.id.item_right_view,true);
                }else {
                    helper.setGone(R.id.item_right_view,false);
                }
                // Items with an empty image path load nothing into the thumbnail.
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    ImageView imageView = helper.getView(R.id.item_iv);
                    ChangeViewUtils.setImageSize(imageView, photoItemSize,photoItemSize);
                    //加载带请求头的图片地址
                    RequestBuilder builder = Glide.with(mContext).asDrawable();
                    builder = builder.load(new GlideUrl(item.getImagePath(), Headers.DEFAULT));
                    builder.apply(RequestOptions.bitmapTransform(avatarTransform))
                            .apply(RequestOptions.errorOf(R.drawable.image_loading))
                            .into(imageView);
                }

            }
        };
        newsAdapter.setOnItemClickListener(new UserHomeItemClickListener(this));
        recyclerView.setAdapter(newsAdapter);

        // Four tags per row; each item only sets the tag text.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        tl_tag_recyclerview.setLayoutManager(gridLayoutManager);
        tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_home_tag_item_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.home_tag_item_tv, item);
            }
        };
        tl_tag_recyclerview.setAdapter(tagAdapter);

        //动态照片墙
        blurTransform = new MultiTransformation<>(new BlurTransformation(30, 1), new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        photoTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_rlv.setLayoutManager(linearLayoutManager2);
        photoAdapter = new BaseQuickAdapter<PhotosList, BaseViewHolder>(R.layout.item_home_photo) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PhotosList item) {
                // For another user, position 0 is drawn sharp and every later position blurred.
                // For oneself all are sharp, though the strip is hidden in that case.
                int position = helper.getLayoutPosition();
                ImageView imageView = helper.getView(R.id.item_photo_iv);
                if (!isSelf && position != 0) {
                    Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(blurTransform)).into(imageView);
                } else {
                    Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(photoTransform)).into(imageView);
                }
                // Marks only the item whose position equals currentPhotoIndex. The page listeners
                // call notifyDataSetChanged so the mark follows the pager.
                if (position == currentPhotoIndex) {
                    helper.setGone(R.id.item_photo_bg_iv, true);
                } else {
                    helper.setGone(R.id.item_photo_bg_iv, false);
                }
            }
        };
        photoAdapter.setOnItemClickListener(new UserHomeItemClickListener2(this));
        photo_rlv.setAdapter(photoAdapter);


        // A null accountInfo is treated as viewing another user.
        if (accountInfo != null && oppositeId.equals(accountInfo.getUserId())) {
            isSelf = true;
            basic_info_iv.setVisibility(View.VISIBLE);
            other_info_iv.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.GONE);
            followed_ll.setVisibility(View.GONE);
            photo_rlv.setVisibility(View.GONE);
        } else {
            isSelf = false;
            basic_info_iv.setVisibility(View.GONE);
            other_info_iv.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.VISIBLE);
            followed_ll.setVisibility(View.VISIBLE);
            photo_rlv.setVisibility(View.VISIBLE);
            // Only the other-user branch loads here, with a progress dialog; the self case is
            // loaded by onResume instead.
            loadUserInfo(true);
        }

        Glide.with(activity).load(R.mipmap.bg_release).apply(RequestOptions.bitmapTransform(avatarTransform)).into(user_release_img);

    }



    /**
     * Posts the oppositeId to the account-detail endpoint. isShowDialog decides whether
     * ProgressObserver shows its progress dialog, and the response is handed to
     * UserHomeInfoCallback.
     */
    public final void loadUserInfo(boolean isShowDialog) {
        HashMap<String, String> idParams = new HashMap<>();
        idParams.put("oppositeId", oppositeId);
        requestFactory.requestAccountDetail(idParams, new ProgressObserver<>(new UserHomeInfoCallback(this), activity, isShowDialog));
    }

    /**
     * Closes the full-screen viewer and moves the avatar pager to the photo last shown there. It
     * then reports the picked photo ids.
     */
    public final void hidePhotoViewer() {
        photo_view_rl.setVisibility(View.GONE);
        viewPager.setCurrentItem(currentPhotoIndex);
        pagerAdapter.notifyDataSetChanged();
        // Nothing is sent when no photo was picked. For example, ids "12" and "15" are joined into
        // "12,15" and posted to burnPhoto with no progress dialog, and
        // UserHomeRefreshResponseListener handles the reply.
        if (selectedPhotoIds != null && selectedPhotoIds.size() > 0) {
            String ids = AppUtils.joinWithSeparator(selectedPhotoIds, ',');
            HashMap<String, String> params = new HashMap<>();
            // This key carries the logged-in account's id taken from accountInfo, not the
            // oppositeId field.
            params.put("oppositeId", accountInfo.getUserId());
            params.put("id", ids);
            ProgressObserver observer = new ProgressObserver<>(new UserHomeRefreshResponseListener(this),activity,false);
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().burnPhoto(requestFactory.createRequestBody(params)), observer);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Only the "photo_open_click" tag has an
     * effect, which is to close the viewer; every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage messageEvent) {
        String tag = messageEvent.getTag();
        switch (tag) {
            case "photo_open_click":
                hidePhotoViewer();
                break;
            default:
                break;
        }
    }

    /**
     * Refills photoList from accountInfo's photos, builds one PhotoViewFragment per photo, and
     * installs a fresh FragmentPagerAdapter on photo_vp. It then opens at the given index. The
     * caller must make photo_view_rl visible itself, as the pager click handler does.
     */
    public static void showPhotoPager(UserHomeActivity activity, int position) {
        activity.photoFragments = new ArrayList<>();
        activity.photoFragments.clear();
        activity.photoList.clear();
        activity.photoList.addAll(activity.accountInfo.getPhotos());

        for (int i = 0; i < activity.photoList.size(); i++) {
            Fragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            // Every fragment receives the same full photo list and tells its own photo apart by
            // "position"; "is_user" passes isSelf along.
            bundle.putSerializable("photoList", activity.photoList);
            bundle.putInt("position", i);
            bundle.putBoolean("is_user", activity.isSelf);
            fragment.setArguments(bundle);
            activity.photoFragments.add(fragment);
        }
        activity.photo_vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return activity.photoFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return activity.photoFragments.get(position);
            }
        });
        activity.photo_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the strip highlight in step with the full-screen viewer, in the same way
                // as the avatar pager listeners.
                activity.currentPhotoIndex = i;
                activity.photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby photos do not
        // reload while swiping.
        activity.photo_vp.setOffscreenPageLimit(3);
        activity.photo_vp.setCurrentItem(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open viewer first, which also triggers the burnPhoto report; otherwise it
        // finishes the activity. Either way the key is consumed by returning true, and other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photo_view_rl.getVisibility() == View.VISIBLE) {
                hidePhotoViewer();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One's own detail is reloaded on every resume, including the first, without a dialog. For
        // another user only the contact entry's visibility is recomputed: it is hidden when
        // AppUtils.isChannelFiveWithFlag is true and otherwise follows
        // ChannelUtil.isWxChatVisible.
        if(isSelf){
            loadUserInfo(false);
        }else {
            if(AppUtils.isChannelFiveWithFlag()){
                wx_chat_see_ll.setVisibility(View.GONE);
            }else {
                wx_chat_see_ll.setVisibility(ChannelUtil.isWxChatVisible(this)?View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * Every bound view routes here and is told apart by id in the switch below.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.basic_infor_ll, R.id.other_info_ll, R.id.chat_ll,
            R.id.followed_ll, 2131297170, R.id.mine_news_ll, R.id.impression_iv, R.id.wx_chat_see_ll, R.id.user_release_img})
    public void onViewClick(View view) {
        // This is parsed before the switch for every click when accountInfo is set, so its sex
        // must then be a numeric string.
        int sex = accountInfo == null ? 0 : Integer.parseInt(accountInfo.getSex());
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A new popup menu is built on each tap and shown centered over ll_root; its choices
            // go to UserHomeMenuClickListener.
            case R.id.iv_right:
                homePopWindow = new HomePouWin(activity, new UserHomeMenuClickListener(this));
                homePopWindow.setBackgroundDrawable(new BitmapDrawable());
                homePopWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.CENTER, 0, 0);
                break;
            // Both info rows open the profile editor, but only on one's own page.
            case R.id.basic_infor_ll:
            case R.id.other_info_ll:
                if (isSelf) {
                    CompleteInfoActivity.start(activity);
                }
                break;
            // The checks run in a fixed order. First a null account stops the tap. Then, if the
            // parsed sex equals MFApplication.unreadCount, a toast is shown and the chat is
            // refused. Otherwise chat opens directly when cityId is not "0", and only after that
            // is the tip style consulted.
            case R.id.chat_ll:
                if (accountInfo == null) {
                    return;
                }
                if (sex == MFApplication.unreadCount) {
                    Toaster.show(getApplicationContext(), "对方设置了仅异性可私聊");
                    return;
                }
                if (!MFApplication.cityId.equals("0")) {
                    // The other user's id, nickname and avatar are pushed into the RongIM cache
                    // before the private chat starts, so the conversation can show them.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(accountInfo.getUserId(), accountInfo.getNickName(), Uri.parse(accountInfo.getAvatar())));
                    RongIM.getInstance().startPrivateChat(this, accountInfo.getUserId(), accountInfo.getNickName());
                    return;
                }
                // The branch depends on the account's tip style. "0" shows tip dialog 2, which
                // leads to logout2. "-1" shows the verify guide and "100" starts the chat, both
                // only when unreadCount is 2. Any other value falls to the stored-flag check.
                switch (accountInfo.getTipstyle()) {
                    case "0":
                        DialogUtils.showTipDialog(activity, 2, this::logout2);
                        break;
                    case "-1":
                        if (MFApplication.unreadCount != 2)
                            return;
                        // The guide uses the logged-in account, not the viewed one: its sex "1"
                        // picks the first analytics event name, and any other value picks the
                        // second.
                        AccountInfoBean infoBean = MFApplication.accountInfo;
                        if (infoBean.getSex().equals("1")) {
                            MobclickAgent.onEvent(activity, "Verify_M_Up");
                        } else {
                            MobclickAgent.onEvent(activity, "Verify_F_Up");
                        }
                        Dialog dialog = new Dialog(activity);
                        // The verify guide is built by hand. The close icon logs an analytics
                        // event and dismisses, while cancel and sure are handled by the two
                        // VerifyDialog listeners, which receive the dialog so they can act on it.
                        View view1 = AppHelper.inflateIntoActivityDialog(activity, R.layout.dialog_verify_guide, null, dialog, false);
                        ImageView closeImg = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view1, R.id.verify_close_img);
                        ImageView avatarImg = view1.findViewById(R.id.dialog_avatar_iv);
                        TextView sureTv = view1.findViewById(R.id.sure_tv);
                        TextView cancelTv = view1.findViewById(R.id.cancel_tv);
                        if (!TextUtils.isEmpty(infoBean.getAvatar())) {
                            RequestBuilder builder = Glide.with(activity).asDrawable();
                            builder = builder.load(new GlideUrl(infoBean.getAvatar(), Headers.DEFAULT));
                            builder.apply(RequestOptions.bitmapTransform(avatarTransform)).apply(RequestOptions.errorOf(R.drawable.image_loading)).into(avatarImg);
                        }
                        closeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (infoBean.getSex().equals("1")) {
                                    MobclickAgent.onEvent(activity, "Verify_M_Clo_Up");
                                } else {
                                    MobclickAgent.onEvent(activity, "Verify_F_Clo_Up");
                                }
                                dialog.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new VerifyDialogClickListener2(this,infoBean,dialog));
                        sureTv.setOnClickListener(new VerifyDialogClickListener(this,infoBean,dialog));
                        // Stretches the dialog window to full width, with its height wrapping the
                        // content.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                        break;
                    case "100":
                        if (MFApplication.unreadCount != 2)
                            return;
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(accountInfo.getUserId(), accountInfo.getNickName(), Uri.parse(accountInfo.getAvatar())));
                        RongIM.getInstance().startPrivateChat(this, accountInfo.getUserId(), accountInfo.getNickName());
                        break;
                    default:
                        AccountInfoBean accountInfoBean = MFApplication.accountInfo;
                        if (accountInfoBean != null) {
                            // The preference key is the user id with "c" appended, so user "42"
                            // reads "42c", defaulting to false. When false, tip dialog 1 with
                            // ChatStartSureClickListener is shown; when true, or when no account
                            // is logged in, tip dialog 2 leading to logout2 is shown.
                            boolean c = (boolean) SPUtils.get(accountInfoBean.getUserId() + "c", false);
                            if (!c) {
                                DialogUtils.showTipDialog(activity, 1, new ChatStartSureClickListener(this,accountInfoBean));
                            } else {
                                DialogUtils.showTipDialog(activity, 2, this::logout2);
                            }
                        } else {
                            DialogUtils.showTipDialog(activity, 2, this::logout2);
                        }
                        break;
                }
                break;
            case R.id.followed_ll:
                HashMap<String, String> followSend = new HashMap<>();
                followSend.put("oppositeId", oppositeId);
                // Sends the follow request for oppositeId with no progress dialog;
                // FollowToggleCallback handles the result.
                requestFactory.followUser(followSend, new ProgressObserver<>(new FollowToggleCallback(this), activity,false));
                break;
            case R.id.mine_news_ll:
                if (isSelf) {
                    // Only a non-null, empty news list on one's own page opens the release screen.
                    // A null list, a non-empty list, or another user's page opens the news page
                    // with that user's name and avatar.
                    if (accountInfo.getNews() != null && accountInfo.getNews().size() == 0) {
                        ReleaseActivity.start(activity, "", "");
                    } else {
                        NewsPageActivity.start(activity, oppositeId, "", accountInfo.getNickName(), accountInfo.getAvatar());
                    }
                } else
                    NewsPageActivity.start(activity, oppositeId, "", accountInfo.getNickName(), accountInfo.getAvatar());
                break;
            case R.id.impression_iv:
                // The impression page opens for oneself, or when unreadCount is 1 and cityId is
                // not "0". Otherwise a dialog is shown whose cancel dismisses it and whose sure is
                // handled by UserHomeDialogSureClickListener.
                if ((MFApplication.unreadCount == 1 && !MFApplication.cityId.equals("0")) || isSelf) {
                    Intent intent = new Intent(activity, ImpressionActivity.class);
                    intent.putExtra("oppositeId", oppositeId);
                    intent.putExtra("infoBean", accountInfo);
                    activity.startActivity(intent);
                } else {
                    Dialog dialog = new Dialog(activity);
                    View view1 = AppHelper.inflateIntoActivityDialog(activity, R.layout.dialog_impression_view, null, dialog, true);
                    TextView cancelTv = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view1, R.id.dialog_cancel_tv);
                    TextView sureTv = view1.findViewById(R.id.dialog_sure_tv);
                    cancelTv.setOnClickListener(new DialogDismissClickListener(dialog));
                    sureTv.setOnClickListener(new UserHomeDialogSureClickListener(this,dialog));
                    dialog.show();
                }
                break;
            case R.id.user_release_img:
                // Opens the guide page in the in-app web view.
                WebViewActivity.start(this, "发布技巧", "https://www.app.example/info.html?type=guide&id=1");
                break;
            // Uses the same null and sex-versus-unreadCount gates as the chat flow, then hands the
            // account's unlock state, price, times, avatar and nickname to checkViewContact.
            case R.id.wx_chat_see_ll:
                if (accountInfo == null) {
                    return;
                }
                if (sex == MFApplication.unreadCount) {
                    Toaster.show(getApplicationContext(), "对方设置了仅异性可查看");
                    return;
                }
                checkViewContact(oppositeId, accountInfo.getUnlocked(), accountInfo.getAvatar(), accountInfo.getUnlockPrice(), accountInfo.getTimes(), avatarTransform,accountInfo.getNickName(),false);
                break;
            default:
                break;
        }
    }

    /**
     * The avatar pager's page moves the highlight in the photo strip below it.
     */
    public class VPOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Records the selected avatar page as the current photo and redraws the strip so its
         * highlight moves.
         */
        @Override
        public void onPageSelected(int position) {
            currentPhotoIndex = position;
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Supplies the avatar pager with plain views, one per entry of photoList. The first photo, and
     * every photo on one's own page, is shown sharp. The rest are drawn through
     * lockedPhotoTransform under an overlay whose taps either open the full viewer or go to
     * logout2.
     */
    public class VPAdapter extends PagerAdapter {
        /**
         * Holds the enclosing activity for code that receives this adapter, such as
         * PhotoTapListener.
         */
        public final UserHomeActivity userHomeActivity = UserHomeActivity.this;

        @Override
        public int getCount() {
            // Follows photoList, which showPhotoPager refills, so the count can change after an
            // item is opened.
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are the views themselves, because instantiateItem returns the same view it
            // adds to the container.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            View myView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_photo_view, container, false);
            PhotoView photoView = (PhotoView) myView.findViewById(R.id.photo_view);
            // Clears any drag listener on the photo's attacher.
            photoView.getAttacher().setOnViewDragListener(null);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ProgressBar progressBar = (ProgressBar) myView.findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            LinearLayout yueHouLayout = (LinearLayout) myView.findViewById(R.id.yue_hou_ll);
            LinearLayout yueHouLy = (LinearLayout) myView.findViewById(R.id.yue_hou_ly);
            LinearLayout vipOpenLayout = (LinearLayout) myView.findViewById(R.id.yue_hou_vip_open_ly);
            PhotosList photosList = photoList.get(position);
            if (position == 0 || isSelf) {
                yueHouLayout.setVisibility(View.GONE);
                Glide.with(activity).load(photosList.getImagePath()).apply(AppUtils.getDefaultRequestOptions()).into(photoView);
            } else {
                // Read once, while the page is built, and captured by the overlay click handler
                // below.
                String read = photosList.getRead();
                yueHouLayout.setVisibility(View.VISIBLE);
                Glide.with(activity).load(photosList.getImagePath()).apply(RequestOptions.bitmapTransform(lockedPhotoTransform)).apply(AppUtils.getDefaultRequestOptions()).into(photoView);

                yueHouLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isVip = false;
                        // isVip becomes true only when the channel is 7, 8, 9 or 10 and read is
                        // "0", and then logout2 runs. For example, channel 8 with read "1", or
                        // channel 3 with any read value, opens the viewer at this index.
                        if (ChannelUtil.getChannel(MFApplication.instance) == 8 || ChannelUtil.getChannel(MFApplication.instance) == 9 || ChannelUtil.getChannel(MFApplication.instance) == 7||ChannelUtil.getChannel(MFApplication.instance) == 10) {
                            if (read.equals("0")) {
                                isVip = true;
                            }
                        }
                        if (isVip){
                            logout2();
                        }else {
                            // The pager is filled before its container is made visible, so it
                            // opens on this photo.
                            showPhotoPager(UserHomeActivity.this,position);
                            photo_view_rl.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The VIP entry always goes to logout2, whatever the channel or read state.
                vipOpenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout2();
                    }
                });
            }
            // The tap listener gets this adapter and the page index.
            photoView.setOnPhotoTapListener(new PhotoTapListener(this,position));
            // The view has to be both added to the container and returned, so that
            // isViewFromObject matches it and destroyItem can remove it.
            container.addView(myView);
            return myView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Does the same as VPOnPageChangeListener, but as a static class holding an explicit activity
     * reference rather than an inner class.
     */
    public static class PhotoStripPageListener implements ViewPager.OnPageChangeListener {
        public final UserHomeActivity activity;

        public PhotoStripPageListener(UserHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Writes the shared index on the given activity and redraws its photo strip so the
            // highlight follows the selected page.
            this.activity.currentPhotoIndex = i;
            this.activity.photoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }
}
