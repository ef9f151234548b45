/*
 * Shows a swipeable stack of user profile cards that are fetched from the server with the current
 * filters and can be judged by swipe or button. After a view is created, requestMeetList loads the
 * cards into slideList. SlideAdapter renders slideList, and CardItemTouchHelperCallback2 removes
 * cards from that same list as they are swiped. Each swipe reports a like or dislike through
 * postSlideAction and lowers swipeRemaining, and refreshSwipeEnabled turns swiping off once the
 * count reaches zero. One dislike can be undone, tracked through the static
 * MFApplication.screenWidth flag. Within a card, the left and right areas step through its photos,
 * with shared photoPosition and photoUrls state and a small indicator bar.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.Bitmap;
import android.net.Uri;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.listener.tanmo.SlideLikeResponseListener;
import app.listener.tanmo.VipSwipeListener;
import app.listener.tanmo.SlideDataResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.SlideListBean2;
import com.jalvolin.xsh.bean.SlidePhotoListData;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.cardswipe.CardItemTouchHelperCallback2;
import com.jalvolin.xsh.view.cardswipe.CardLayoutManager2;
import com.jalvolin.xsh.view.cardswipe.OnSwipeListener;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetSex11Fragment extends BaseFragment {

    public Unbinder unbinder;

    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.no_times_ll)
    public LinearLayout no_times_ll;
    @BindView(R.id.no_times_2_tv)
    public TextView no_times_2_tv;
    @BindView(R.id.error_ll)
    public LinearLayout error_ll;
    @BindView(R.id.retry_tv)
    public TextView retry_tv;

    public MultiTransformation<Bitmap> photoTransform;
    public SlideAdapter slideAdapter;
    public CardLayoutManager2 cardLayoutManager;
    public CardItemTouchHelperCallback2 cardTouchCallback;

    /**
     * Counts swipes still allowed: each swipe subtracts one and each undo adds one. Starting at
     * -100, it is already at or below zero, so the first call to refreshSwipeEnabled disables
     * swiping unless another assignment sets a positive count first.
     */
    public int swipeRemaining = -100;

    /**
     * Filter values for requestMeetList. An empty string means the filter is left out of the
     * request; only cityId and purpose are changed in this class, by the filter event.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";
    public String realVerify = "";
    public String nameVerify = "";
    public String educationVerify = "";

    /**
     * The same list instance is handed to cardTouchCallback, so cards must be added or removed in
     * place; assigning a new list here would leave the callback working on the old one.
     */
    public List<SlideListBean2> slideList = new ArrayList<>();
    public BaseQuickAdapter<String, BaseViewHolder> photoIndicatorAdapter;
    /**
     * The most recently swiped card, kept so the undo button can put it back at the top of the
     * stack.
     */
    public SlideListBean2 currentSlideBean;
    /**
     * Index into photoUrls of the photo shown on a card. Index 0 is the main image, and index k is
     * entry k-1 of the card's photo list. It is one field for all cards, so it is reset to 0
     * whenever the top card changes.
     */
    public int photoPosition = 0;
    /**
     * Replaced on every bind by initSlidePhotoAdapter, so it holds the URLs of whichever card was
     * bound last.
     */
    public List<String> photoUrls = new ArrayList<>();

    public static final int initialPosition = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so any layout parameters on its root are not
        // applied.
        View view = View.inflate(activity, R.layout.fragment_meet_sex_1,null);
        unbinder = ButterKnife.bind(this, view);
        // Registers for EventBus messages while the view exists; it is paired with the unregister
        // in onDestroyView, because EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        switch (event.getTag()){
            case "vip_success":
                // A VIP success reloads the cards only when MFApplication.screenHeight is 2 and
                // the province id is not "0". The flag is then set back to 0, so later VIP events
                // do not reload again.
                if (MFApplication.screenHeight == 2 && !MFApplication.provinceId.equals("0")) {
                    requestMeetList(true);
                    MFApplication.screenHeight = 0;
                }
                break;
            case "home_mett_filter_bean":
                // A filter change takes the new city and purpose, copies the city into
                // MFApplication.currentCityId, resets to the main photo and reloads the cards. A
                // null payload is ignored.
                FilterBean filterBean = (FilterBean) event.getObj();
                if(filterBean != null){
                    photoPosition = 0;
                    cityId = filterBean.getCityId();
                    MFApplication.currentCityId = cityId;
                    purpose = filterBean.getPurpose();
                    requestMeetList(true);
                }
                break;
            case "flipper_close":
                // Rebinds every visible card, which also rebuilds each card's photo indicator.
                slideAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * slideType values sent by postSlideAction: like, dislike, and undo of a dislike.
     */
    private static final String TYPE_LIKE = "1";
    private static final String TYPE_DISLIKE = "-1";
    private static final String TYPE_REGRET = "-2";

    /**
     * Set from outside this class; the first no-times button does nothing while it is null.
     */
    public ChangeCityListener cityChangeListener;

    public interface ChangeCityListener{
        void onCitySelected(String city);
        void onNoTimesClicked();
    }


    /**
     * Handles the two buttons in the no-times panel: the first passes the click to
     * cityChangeListener, and the second sets MFApplication.screenHeight to 1 before calling
     * loadData.
     */
    @OnClick({R.id.no_times_1_tv, R.id.no_times_2_tv})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.no_times_1_tv:
                if (cityChangeListener != null) {
                    cityChangeListener.onNoTimesClicked();
                }
                break;
            case R.id.no_times_2_tv:
                MFApplication.screenHeight = 1;
                loadData();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Center-crops each card image and rounds all four corners by 20dp converted to pixels.
        // The same transformation is reused for every card photo and is passed to showVipDialog.
        photoTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(
                AppUtils.dpToPxWithContext(activity, 20.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        slideAdapter = new SlideAdapter();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(slideAdapter);
        // The callback receives the adapter and slideList, so a swipe can remove the card from the
        // list and notify the adapter.
        cardTouchCallback = new CardItemTouchHelperCallback2<>(slideAdapter, slideList);
        cardTouchCallback.swipeListener = new OnSwipeListener() {
            @Override
            public void onSwipedClear() {
                requestMeetList(true);
            }

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the dragged card in proportion to drag distance: a ratio of 0 keeps alpha
                // 1.0, 0.5 gives 0.9, and 1 gives 0.8. onSwiped puts alpha back to 1 because the
                // holder view may be reused.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object slide, int direction, int position) {
                viewHolder.itemView.setAlpha(1f);

                // The swiped item arrives as an Object and is cast, so slideList must hold only
                // SlideListBean2 entries.
                currentSlideBean = (SlideListBean2) slide;

                // The next card starts at its main image.
                photoPosition = 0;
                // Only a dislike sets MFApplication.screenWidth to 1, which is the state that lets
                // returnLayout undo it. A like sets it back to 0, so it is never undone.
                if (direction == 1){
                    MFApplication.screenWidth = 1;
                    postSlideAction(currentSlideBean, TYPE_DISLIKE);
                } else {
                    MFApplication.screenWidth = 0;
                    postSlideAction(currentSlideBean, TYPE_LIKE);
                }
                // Decremented after the server call is sent, so the swipe that reaches zero is
                // still reported before swiping is turned off.
                swipeRemaining--;
                refreshSwipeEnabled();
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardTouchCallback);
        // The layout manager receives the same touch helper and a VipSwipeListener holding this
        // fragment, and the helper is attached only after the layout manager is set on the
        // RecyclerView.
        cardLayoutManager = new CardLayoutManager2(recyclerView, touchHelper, new VipSwipeListener(MeetSex11Fragment.this));
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        requestMeetList(true); // 一进入面板就加载数据
    }

    /**
     * Builds the request body only from non-empty filters, so with every filter empty the body
     * carries no keys. The loading flag goes to ProgressObserver, and SlideDataResponseListener,
     * built with this fragment, receives the response.
     */
    public final void requestMeetList(boolean loading) {
        HashMap<String, String> params = new HashMap<>();

        if(!TextUtils.isEmpty(cityId)){
            params.put("cityId", this.cityId);
        }
        if(!TextUtils.isEmpty(age)){
            params.put("age", this.age);
        }
        if(!TextUtils.isEmpty(purpose)){
            params.put("purpose", this.purpose);
        }
        if(!TextUtils.isEmpty(disposition)){
            params.put("disposition", this.disposition);
        }
        if(!TextUtils.isEmpty(realVerify)){
            params.put("realVerify", this.realVerify);
        }
        if(!TextUtils.isEmpty(nameVerify)){
            params.put("nameVerify", this.nameVerify);
        }
        if(!TextUtils.isEmpty(educationVerify)){
            params.put("educationVerify", this.educationVerify);
        }
        // The raw ProgressObserver type leaves the listener's result type unchecked at compile
        // time.
        ProgressObserver observer = new ProgressObserver<>(new SlideDataResponseListener(MeetSex11Fragment.this), activity, loading);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().getMainSlide(requestFactory.createRequestBody(params)),
                observer);
    }

    /**
     * Reports one card decision for bean's user. followType is always "1", and flag is one of
     * TYPE_LIKE, TYPE_DISLIKE or TYPE_REGRET. The server reply goes to the shared
     * SlideLikeResponseListener instance with the loading flag off.
     */
    public void postSlideAction(SlideListBean2 bean, String flag){
        HashMap<String, String> params = new HashMap<>();

        params.put("oppositeId", bean.getUserId());
        params.put("followType", "1");
        params.put("slideType", flag);
        ProgressObserver observer = new ProgressObserver<>(SlideLikeResponseListener.INSTANCE, activity, false);
        AppHelper.requestWithProgress(requestFactory,
                RetrofitHttpUtil.getApiService().likeSlide(requestFactory.createRequestBody(params)), observer);
    }

    /**
     * Turns off swiping in both the touch callback and the layout manager once swipeRemaining is
     * zero or below. It only ever sets the flags to false; when the count is still positive, it
     * leaves them unchanged.
     */
    public final void refreshSwipeEnabled() {
        if (cardTouchCallback != null && swipeRemaining <= 0) {
            cardTouchCallback.swipeEnabled = false;
        }
        if (cardLayoutManager != null && swipeRemaining <= 0) {
            cardLayoutManager.swipeEnabled = false;
        }
    }

    /**
     * Binds slideList entries to card views and wires every button on a card. Listeners are set
     * again on each bind, so they always use that bind's bean and holder.
     */
    public class SlideAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SlideListBean2 bean = slideList.get(position);
            // A null entry is left unbound, so its recycled view keeps whatever the previous card
            // showed.
            if (bean == null) return;

            Glide.with(activity).asDrawable().load(AppUtils.glideUrl(bean.getImagePath())).apply(
                    RequestOptions.bitmapTransform(photoTransform)).apply(AppUtils.getDefaultRequestOptions()).into(viewHolder.avatarIv);
            viewHolder.nameTv.setText(bean.getNickName());

            // Gender "1" uses the male icon and background; any other value, including null, uses
            // the female ones.
            if ("1".equals(bean.getGender())) {
                viewHolder.genderImg.setImageResource(R.drawable.list_near_malegod_icon);
                viewHolder.infoSexLayout.setBackgroundResource(R.drawable.shape_slide_boy_bg);
            } else {
                viewHolder.genderImg.setImageResource(R.drawable.meet_sex_girl_icon);
                viewHolder.infoSexLayout.setBackgroundResource(R.drawable.shape_slide_sex_bg);
            }

            viewHolder.sexTv.setText(bean.getAge() + "岁");
            // The distance row and signature line are hidden when their text is empty or null, so
            // a recycled view never shows another card's values.
            if (!TextUtils.isEmpty(bean.getDistance())) {
                viewHolder.dispositionLayout.setVisibility(View.VISIBLE);
                viewHolder.dispositionTv.setText(bean.getDistance());
            } else {
                viewHolder.dispositionLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getInfo())) {
                viewHolder.signTv.setText(bean.getInfo());
                viewHolder.signTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signTv.setVisibility(View.GONE);
            }
            // Only verifyType "2" shows the identity badge. getVerifyType() must not be null,
            // since equals is called on it.
            if (bean.getVerifyType().equals("1")){
                viewHolder.identityIv.setVisibility(View.GONE);
            }else if (bean.getVerifyType().equals("2")){
                viewHolder.identityIv.setVisibility(View.VISIBLE);
            }else {
                viewHolder.identityIv.setVisibility(View.GONE);
            }
            viewHolder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Caches the card's id, nickname and avatar in the Rong user info manager
                    // before opening the private conversation with that user id.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(bean.getUserId(), bean.getNickName(),
                            Uri.parse(bean.getImagePath())));
                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE, bean.getUserId());
                }
            });
            viewHolder.returnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MFApplication.screenWidth works as a three-state undo flag: 0 means there is
                    // nothing to undo, 1 means the last swipe was a dislike that can be undone,
                    // and 2 means the one undo has been used.
                    if (MFApplication.screenWidth == 0) {
                        Toaster.show(activity, "没有滑卡记录，无法撤销~");
                    } else if (MFApplication.screenWidth == 2) {
                        Toaster.show(activity, "撤销机会只有一次哦~");
                    } else if (MFApplication.screenWidth == 1) {
                        if (currentSlideBean != null) {
                            // Puts the disliked card back at the top of the stack and rebinds
                            // everything. It also returns one swipe to the count and reports
                            // TYPE_REGRET. Setting the flag to 2 blocks a second undo until the
                            // next swipe sets it again.
                            slideList.add(0, currentSlideBean);
                            photoPosition = 0;
                            notifyDataSetChanged();
                            swipeRemaining++;
                            refreshSwipeEnabled();
                            postSlideAction(currentSlideBean,TYPE_REGRET);
                            MFApplication.screenWidth = 2;
                        }
                    }
                }
            });
            viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once swipes are used up, the button calls loadData instead of swiping. If
                    // cardTouchCallback is null, the else branch still calls it.
                    if (cardTouchCallback != null && swipeRemaining <= 0) {
                        loadData();
                    } else {
                        // Swipes the card from code through the same callback as a touch swipe, so
                        // the swipe listener, server report and counter all run as they do for a
                        // drag.
                        cardTouchCallback.onSwiped(viewHolder, ItemTouchHelper.RIGHT);
                    }
                }
            });
            viewHolder.dislikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardTouchCallback != null && swipeRemaining <= 0) {
                        loadData();
                    } else {
                        cardTouchCallback.onSwiped(viewHolder, ItemTouchHelper.LEFT);
                    }
                }
            });
            viewHolder.homeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the card's user id, image path and the shared photo transformation to
                    // showVipDialog.
                    showVipDialog("3", bean.getUserId(), bean.getImagePath(), photoTransform);
                }
            });
            viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Steps back one photo unless the card already shows the main image at
                    // position 0.
                    if (photoPosition != initialPosition) {
                        photoPosition--;
                        loadSlidePhoto(bean, viewHolder.avatarIv);
                        photoIndicatorAdapter.notifyDataSetChanged();
                    }

                }
            });
            viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps forward while a later photo exists: with a main image and two extra
                    // photos, positions run 0 to 2, and a click at 2 does nothing. The bound comes
                    // from photoUrls, the last bound card's list.
                    if (photoUrls.size() > 0 && photoPosition != photoUrls.size() - 1) {
                        photoPosition++;
                        loadSlidePhoto(bean, viewHolder.avatarIv);
                        photoIndicatorAdapter.notifyDataSetChanged();
                    }

                }
            });
            // Rebuilds the indicator bar on every bind, which also replaces photoUrls and
            // photoIndicatorAdapter.
            initSlidePhotoAdapter(viewHolder.indicatorBar, bean);
        }

        @NonNull
        public ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View icon = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_slide_view, viewGroup, false);
            return new ViewHolder(icon);
        }

        @Override
        public int getItemCount() {
            return slideList.size();
        }

        /**
         * Looks up every view of one card once at creation, so binds do not repeat the
         * findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView avatarIv;
            public TextView nameTv;
            public TextView signTv;
            public LinearLayout dispositionLayout;
            public TextView dispositionTv;
            public LinearLayout infoSexLayout;
            public ImageView genderImg;
            public TextView sexTv;
            public LinearLayout returnLayout;
            public LinearLayout likeLayout;
            public LinearLayout dislikeLayout;
            public LinearLayout chatLayout;
            public LinearLayout leftLayout;
            public LinearLayout rightLayout;
            public ImageView identityIv;
            public LinearLayout homeLayout;
            public RecyclerView indicatorBar;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarIv = itemView.findViewById(R.id.item_avatar_iv);
                nameTv = itemView.findViewById(R.id.item_name_tv);
                signTv = itemView.findViewById(R.id.item_sign_tv);
                dispositionLayout = itemView.findViewById(R.id.item_disposition_ly);
                dispositionTv = itemView.findViewById(R.id.item_disposition_tv);
                infoSexLayout = itemView.findViewById(R.id.item_info_sex_ly);
                genderImg = itemView.findViewById(R.id.item_info_gender_img);
                sexTv = itemView.findViewById(R.id.item_info_sex_tv);
                identityIv = itemView.findViewById(R.id.identity_iv);
                returnLayout = itemView.findViewById(R.id.ic_meet_return_ly);
                ImageView returnImg = itemView.findViewById(R.id.ic_meet_return);
                likeLayout = itemView.findViewById(R.id.ic_meet_like_ly);
                ImageView likeImg = itemView.findViewById(R.id.ic_meet_like);
                dislikeLayout = itemView.findViewById(R.id.ic_meet_dislike_ly);
                ImageView dislikeImg = itemView.findViewById(R.id.ic_meet_dislike);
                chatLayout = itemView.findViewById(R.id.ic_meet_chat_ly);
                ImageView chatImg = itemView.findViewById(R.id.ic_meet_chat);
                homeLayout = itemView.findViewById(R.id.item_home_rl);
                indicatorBar = itemView.findViewById(R.id.indicator_bar);
                leftLayout = itemView.findViewById(R.id.left_ll);
                rightLayout = itemView.findViewById(R.id.right_ll);

            }
        }
    }

    /**
     * Builds the card's photo list with the main image first and then each extra photo in order.
     * Each entry gets one indicator, and the entry at photoPosition is drawn in the solid style.
     */
    private void initSlidePhotoAdapter(RecyclerView indicatorBar, SlideListBean2 bean) {

        photoUrls = new ArrayList<>();
        photoUrls.add(bean.getImagePath());
        if (bean.getPhoto() != null && bean.getPhoto().size() > 0) {
            for (SlidePhotoListData photoListData: bean.getPhoto()) {
                photoUrls.add(photoListData.getImagePath());
            }
        }

        // The span count equals the number of photos, so all indicators share one row. The list
        // always holds at least the main image, which keeps the count at 1 or more, as
        // GridLayoutManager requires.
        indicatorBar.setLayoutManager(new GridLayoutManager(activity,photoUrls.size()));
        photoIndicatorAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_indicator_bar) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                updateIndicator(baseViewHolder);
            }

            void updateIndicator(BaseViewHolder helper) {
                // An indicator is highlighted when its layout position matches photoPosition; the
                // others use the translucent shape.
                final int position = helper.getLayoutPosition();

                ImageView indicatorIv = helper.getView(R.id.item_indicator_bar_iv);
                if (position == photoPosition) {
                    indicatorIv.setImageResource(R.drawable.shape_3_ffffff);
                } else {
                    indicatorIv.setImageResource(R.drawable.shape_3_50ffffff);
                }
            }

        };
        indicatorBar.setAdapter(photoIndicatorAdapter);

        // Each bind gives its adapter a list of its own; photoUrls keeps the last bound card's.
        photoIndicatorAdapter.setNewData(photoUrls);
    }

    /**
     * Loads the photo at photoPosition into the card image. Position 0 uses the card's main image
     * path directly, without the AppUtils.glideUrl wrapper used when binding.
     */
    public void loadSlidePhoto(SlideListBean2 bean, ImageView imageView) {
        if (photoPosition == 0) {
            Glide.with(activity)
                    .load(bean.getImagePath())
                    .apply(RequestOptions.bitmapTransform(photoTransform))
                    .apply(AppUtils.getDefaultRequestOptions()).into(imageView);
        } else {
            // 判断一下列表不为空
            if (bean.getPhoto() != null && bean.getPhoto().size() > 0) {
                // Position 2, for example, loads getPhoto().get(1), because index 0 of photoUrls
                // is the main image.
                Glide.with(activity)
                        .load(bean.getPhoto().get(photoPosition - 1).getImagePath())
                        .apply(RequestOptions.bitmapTransform(photoTransform))
                        .apply(AppUtils.getDefaultRequestOptions()).into(imageView);
            }
        }
    }
}
