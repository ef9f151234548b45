/*
 * Shows one image from a post's image list in a box as wide as the screen and, for burnable
 * images, keeps it blurred behind an overlay until the user interacts with it. onViewCreated reads
 * the list, index, height and burn flag from the arguments and starts either a plain or a blurred
 * Glide load. For unread burnable images it also wires the scale view's touch, scale, removal and
 * double-tap listeners, which all share one single-slot view list. Those listeners and
 * BurnCountDownTimer reach back into the public fields here (views, animator, scale,
 * countdownMillis, blurTransform) as shared state. EventBus registration spans onCreateView to
 * onDestroyView, and each visibility change refreshes the overlay label.
 */
package com.jalvolin.xsh.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listener2.BigImageCloseClickListener;
import app.listener2.BigImageDoubleTapListener;
import app.listener2.BigImageLongClickListener;
import app.listener2.BigImageScaleListener;
import app.listener2.BigImageTouchStartListener;
import app.listener2.BigImageViewRemovedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.ImagesList;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.CapaScaleView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigImgViewFragment extends BaseFragment {
    /**
     * Replaced in onViewCreated by the "imgList" argument; only the entry at position is used.
     */
    public ArrayList<ImagesList> imgList = new ArrayList<>();
    public ImageView photoView;
    public ValueAnimator animator;
    public ProgressBar loadingView;
    public CapaScaleView capaScaleView;
    public ImagesList currentImage;
    /**
     * Set true by glideListener once a bitmap arrives; onEvent uses it to decide whether the
     * loading indicator still belongs on screen.
     */
    public boolean imageLoaded = false;

    public CountDownTimer countDownTimer;
    public TextView countdownTv;
    public LinearLayout yueHouLl;
    public ImageView yueHouIv;
    public TextView yueHouTv;
    public TextView yueHouVipOpenTv;
    public MultiTransformation<Bitmap> blurTransform;
    public int position = 0;
    public int imgHeight;
    public int touchState = 0;
    public long startTime = 0;
    /**
     * Length of the burn countdown in milliseconds: 3000 by default, raised to 6000 whenever
     * MFApplication.cityId is not "0".
     */
    public long countdownMillis = 3000;
    /**
     * Argument "burn"; "0" turns off the blur and overlay for every image in this fragment.
     */
    public String burnFlag = "";
    /**
     * Once true it is never reset here, so the destroyed label wins over the locked labels on
     * every later visibility change.
     */
    public boolean burned = false;

    @Override
    public void notifyVisibilityChanged(boolean isVisibleToUser) {
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(isVisibleToUser);
        }
        // The label is chosen again each time the page becomes visible, because
        // BurnCountDownTimer.onFinish can change currentImage's read flag to "1" in the meantime.
        if(isVisibleToUser){
            if(!MFApplication.cityId.equals("0")){
                countdownMillis = 6000;
            }
            if(currentImage.getRead().equals("1"))
                burned = true;
            if(burned){
                yueHouIv.setImageResource(R.drawable.ic_yuehou_xiaohui);
                yueHouTv.setText("已销毁");
            }else{
                // The two locked states differ only in icon and text, selected by
                // AppUtils.isChannelGroupA().
                if (AppUtils.isChannelGroupA()) {
                    yueHouIv.setImageResource(R.drawable.unlock_photo_icon);
                    yueHouTv.setText("解锁照片");
                }else{
                    yueHouIv.setImageResource(R.drawable.ic_yuehou);
                    yueHouTv.setText("阅后即焚");
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // views exist; onEvent touches loadingView.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_big_img_view, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps onTick and onFinish from writing to views that are being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getTag()) {
            case "news_change_position":
                int tempPosition = (int) eventMessage.getObj();
                // The event's obj carries the pager's newly selected index; e.g. if this fragment
                // holds index 2 and the pager moves to 2 before its bitmap has arrived, the
                // spinner shows, while any other index hides it.
                if (position == tempPosition && !imageLoaded) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        photoView = view.findViewById(R.id.photo_view);
        countdownTv = view.findViewById(R.id.yuehou_countdown_tv);
        loadingView = view.findViewById(R.id.loading);
        capaScaleView =  (CapaScaleView) view.findViewById(R.id.csv);
        yueHouLl = view.findViewById(R.id.yue_hou_ll);
        yueHouIv = view.findViewById(R.id.yue_hou_iv);
        yueHouTv = view.findViewById(R.id.yue_hou_tv);
        yueHouVipOpenTv = view.findViewById(R.id.yue_hou_vip_open_tv);

        // Arguments must include imgList and a position inside its bounds, or
        // imgList.get(position) below throws.
        imgList = (ArrayList<ImagesList>) getArguments().getSerializable("imgList");
        position = (int) getArguments().getInt("position");
        imgHeight = getArguments().getInt("imgHeight");
        getArguments().getString("newsId");
        burnFlag = getArguments().getString("burn");

        // Blur radius 50 with a sampling factor of 6; kept as a field so BurnCountDownTimer can
        // reapply the same blur when the countdown ends.
        blurTransform = new MultiTransformation<>(new BlurTransformation(50, 6));

        currentImage = imgList.get(position);
        int imgWidth = AppUtils.getScreenWidth();

        // The image and the scale view get the same params, screen width by imgHeight, so the
        // touch surface covers exactly the picture.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = imgWidth;
        params.height = imgHeight;
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setLayoutParams(params);
        capaScaleView.setLayoutParams(params);

        // The first image, or any image when burn is "0", loads unblurred with no overlay; every
        // other image starts blurred.
        if (position == 0 || burnFlag.equals("0")) {
            yueHouLl.setVisibility(View.GONE);
            Glide.with(activity)
                    .asBitmap()
                    .load(new GlideUrl(currentImage.getImagePath(), Headers.DEFAULT))
                    .apply(AppUtils.getDefaultRequestOptions())
                    .listener(glideListener)
                    .into(photoView);
        }else{
            String id = currentImage.getId();
            String isRead = currentImage.getRead();
            yueHouLl.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .asBitmap()
                    .load(new GlideUrl(currentImage.getImagePath(), Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(blurTransform))
                    .apply(AppUtils.getDefaultRequestOptions())
                    .listener(glideListener)
                    .into(photoView);
            // Only unread images ("0") get interaction listeners; any other read value goes
            // straight to the destroyed label with no way to reveal the image.
            if (isRead.equals("0")) {
                final ImageView tempImg = photoView;
                // One list shared by the scale, touch-start and touch-end listeners;
                // ImageTouchEndListener reads its first entry and clears the list after the return
                // animation.
                final ArrayList<View> views = new ArrayList<>(1);
                capaScaleView.setOnEventListener(new BigImageScaleListener(this, views));
                capaScaleView.setOnTouchStartListenerr(new BigImageTouchStartListener(this, views, tempImg));
                capaScaleView.setOnTouchEndListener(new ImageTouchEndListener(this, views, tempImg));
                capaScaleView.setOnViewRemovedListener(new BigImageViewRemovedListener(this));

                capaScaleView.setOnEventClickListener(new BigImageDoubleTapListener(this));

                if (!MFApplication.cityId.equals("0")) {
                    countdownMillis = 6 * 1000;
                }
                photoView.setOnLongClickListener(new BigImageLongClickListener(this, id));
            } else {
                yueHouIv.setImageResource(R.drawable.ic_yuehou_xiaohui);
                yueHouTv.setText("已销毁");
            }

            yueHouVipOpenTv.setOnClickListener(new BigImageCloseClickListener(this));
        }
    }

    /**
     * Reset to 1.0 by ImageTouchEndListener when the return animation ends.
     */
    public float scale = 1.0F;
    //图片加载监听器
    public RequestListener glideListener = new RequestListener<Bitmap>() {
        // Returning false lets Glide go on to set the bitmap on photoView; on failure imageLoaded
        // stays false, so onEvent keeps showing the spinner whenever this page is selected.
        @Override
        public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
            imageLoaded = true;
            loadingView.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
            return false;
        }
    };
}
