/*
 * Shows one photo from a list passed in the arguments, either plainly or blurred behind a
 * read-once overlay. The first photo, or any photo when is_user is set, loads unblurred with the
 * overlay hidden; other photos load blurred, and their overlay depends on whether the photo's read
 * flag is "0". TimeCount drives the reveal: each tick loads the unblurred image and shows the
 * seconds left, and the finish marks the photo read, records its id in
 * UserHomeActivity.selectedPhotoIds and blurs it again. notifyVisibilityChanged refreshes the
 * overlay when the page becomes visible, and onDestroyView cancels countDownTimer.
 */
package com.jalvolin.xsh.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listener2.PhotoLongClickListener;
import app.listener2.PhotoOpenClickListener;
import app.listener2.PhotoViewBackClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.PhotosList;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotoViewFragment extends BaseFragment {
    public ImageView photoView;
    public ProgressBar progressBar;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Index into photoList, taken from the "position" argument and 0 when it is absent.
     */
    public int position = DEFAULT_POSITION;
    public MultiTransformation<Bitmap> blurTransform;
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    public LinearLayout yueHouLayout;
    public ImageView yueHouIcon;
    public TextView yueHouText;
    public TextView yueHouSubText;
    public LinearLayout vipOpenLayout;
    public ArrayList<PhotosList> photoList = new ArrayList<>();
    public PhotosList photo;
    /**
     * Countdown length in milliseconds: 3000 by default, raised to 6000 when MFApplication.cityId
     * is not "0"; nothing shown here lowers it again.
     */
    public long duration = 3000;
    /**
     * Only ever set to true in the shown code, so once the photo is read it stays read for this
     * fragment.
     */
    public boolean read = false;
    public boolean isUser = false;

    /**
     * Relies on onViewCreated having run, since it reads photo and the overlay views.
     */
    @Override
    public void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        if (visible) {
            if (!MFApplication.cityId.equals("0")) {
                duration = 6000;
            }
            // TimeCount.onFinish writes "1" into the same photo object, so a finished countdown is
            // still seen here after the page is shown again.
            if (photo.getRead().equals("1")) {
                read = true;
            }
            if (read) {
                yueHouIcon.setImageResource(R.drawable.ic_user_home_yuehou);
                yueHouText.setText("已关闭");
                yueHouSubText.setText("会员可延长查看时间达6秒");
                vipOpenLayout.setVisibility(View.VISIBLE);
                vipOpenLayout.setOnClickListener(new PhotoViewBackClickListener(PhotoViewFragment.this));
            } else {
                yueHouIcon.setImageResource(R.drawable.new_unlock_photo_icon);
                yueHouText.setText("阅后即关闭");
                yueHouSubText.setText("长按屏幕查看图片");
                vipOpenLayout.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_view_new, null);
        return v;
    }

    /**
     * Cancelling stops further onTick and onFinish calls, which would otherwise keep loading into
     * and changing views of the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = (ImageView) view.findViewById(R.id.photo_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        countdownText = (TextView) view.findViewById(R.id.yuehou_countdown_tv);
        yueHouLayout = (LinearLayout) view.findViewById(R.id.yue_hou_ll);
        yueHouIcon = (ImageView) view.findViewById(R.id.yue_hou_iv);
        yueHouText = (TextView) view.findViewById(R.id.yue_hou_tv);
        yueHouSubText = (TextView) view.findViewById(R.id.yue_hou2_tv);
        vipOpenLayout = (LinearLayout) view.findViewById(R.id.yue_hou_vip_open_ly);
        progressBar.setProgress(0);

        // The list, position and is_user flag must be in the arguments; position has to be a valid
        // index into photoList for the get below.
        photoList = (ArrayList<PhotosList>) getArguments().getSerializable("photoList");
        position = getArguments().getInt("position", DEFAULT_POSITION);
        isUser = getArguments().getBoolean("is_user");

        blurTransform = new MultiTransformation<Bitmap>(new BlurTransformation(50, 6));

        photo = photoList.get(position);
        // Position 0 is always shown unblurred, like every photo when isUser is true.
        if (position == 0 || isUser) {
            yueHouLayout.setVisibility(View.GONE);
            RequestBuilder<Bitmap> normalBuilder = Glide.with(activity).asBitmap();
            normalBuilder
                    .load(new GlideUrl(photo.getImagePath(), Headers.DEFAULT))
                    .apply(AppUtils.getDefaultRequestOptions())
                    .listener(loadListener)
                    .into(photoView);
        } else {
            final String photoId = photo.getPhotoId();
            // This local shadows the read field and holds the photo's raw flag.
            String read = photo.getRead();
            yueHouLayout.setVisibility(View.VISIBLE);
            RequestBuilder<Bitmap> blurBuilder = Glide.with(activity).asBitmap();
            blurBuilder
                    .load(new GlideUrl(photo.getImagePath(), Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(blurTransform))
                    .apply(AppUtils.getDefaultRequestOptions())
                    .listener(loadListener)
                    .into(photoView);
            // Only an unread photo ("0") gets the long-press listener, which is handed the photo
            // id.
            if (read.equals("0")) {
                yueHouIcon.setImageResource(R.drawable.new_unlock_photo_icon);
                yueHouText.setText("阅后即关闭");
                yueHouSubText.setText("长按屏幕查看图片");
                vipOpenLayout.setVisibility(View.GONE);
                if (!MFApplication.cityId.equals("0")) {
                    duration = 6000;
                }
                /**长按事件*/
                photoView.setOnLongClickListener(new PhotoLongClickListener(PhotoViewFragment.this,photoId));
            } else {
                yueHouIcon.setImageResource(R.drawable.ic_user_home_yuehou);
                yueHouText.setText("已关闭");
                yueHouSubText.setText("会员可延长查看时间达6秒");
                vipOpenLayout.setVisibility(View.VISIBLE);
            }
            // The VIP layout gets its click listener in both cases, but it is only visible for a
            // photo already read.
            vipOpenLayout.setOnClickListener(new PhotoViewBackClickListener(PhotoViewFragment.this));
        }
        // One shared listener instance is used for every page.
        photoView.setOnClickListener(PhotoOpenClickListener.INSTANCE);

    }

    /**
     * Hides the progress bar once the bitmap arrives; both callbacks return false, so Glide still
     * delivers the result or error to photoView.
     */
    public RequestListener<Bitmap> loadListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * CountDownTimer tied to one fragment and photo id; it reads and writes that fragment's views
     * and photo directly, so it must be cancelled before the view goes away.
     */
    public static class TimeCount extends CountDownTimer {

        public final PhotoViewFragment fragment;
        public final String photoId;

        public TimeCount(PhotoViewFragment photoViewFragment, long millisInFuture, long countDownInterval, String photoId) {
            super(millisInFuture, countDownInterval);

            fragment=photoViewFragment;
            this.photoId=photoId;

        }

        @Override
        public void onFinish() {
            // Marks the photo read in the fragment, in the photo object and in the shared id set,
            // so each place that checks the flag sees it.
            fragment.read = true;
            fragment.photo.setRead("1");
            UserHomeActivity.selectedPhotoIds.add(photoId);
            fragment.yueHouIcon.setImageResource(R.drawable.ic_user_home_yuehou);
            fragment.yueHouText.setText("已关闭");
            fragment.yueHouSubText.setText("会员可延长查看时间达6秒");
            fragment.vipOpenLayout.setVisibility(View.VISIBLE);
            fragment.yueHouLayout.setVisibility(View.VISIBLE);
            // Blurs the image again with the fragment's blur transformation, without the default
            // request options used for the first load.
            Glide.with(fragment.activity).asBitmap()
                    .load(new GlideUrl(fragment.photo.getImagePath(), Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(fragment.blurTransform))
                    .into(fragment.photoView);
            fragment.countdownText.setVisibility(View.GONE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Each tick hides the overlay and loads the unblurred image, so the photo stays
            // revealed while the countdown runs.
            fragment.yueHouLayout.setVisibility(View.GONE);
            Glide.with(fragment.activity).asBitmap()
                    .load(new GlideUrl(fragment.photo.getImagePath(), Headers.DEFAULT))
                    .into(fragment.photoView);
            // Integer division gives whole seconds: 5400 ms shows "5s", and a final tick below
            // 1000 ms shows "0s".
            fragment.countdownText.setText(l / 1000 + "s");
        }
    }

}
