package com.jalvolin.xsh.activity.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ContactSlideDataListBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;

/**
 * Grid cell adapter for one entry of a dated group.
 */
public class AllSlideActivity$2 extends BaseQuickAdapter {
    public final AllSlideActivity activity;

    public AllSlideActivity$2(AllSlideActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        ContactSlideDataListBean item = (ContactSlideDataListBean) obj;
        ImageView imageView = (ImageView) helper.getView(R.id.item_avatar_iv);
        LinearLayout llUserData = (LinearLayout) helper.getView(R.id.item_user_data_ly);
        // Both sizes come from the activity, so cells need initViews to have run first.
        ChangeViewUtils.setImageSize(imageView, activity.itemWidth, activity.itemHeight);
        ChangeViewUtils.setViewSize(llUserData, 0, activity.itemHeight);
        // The same image path is loaded twice: cropped with rounded top corners into the card, and
        // circle-cropped into the small head image.
        Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(activity.avatarTransformation)).apply(AppUtils.getDefaultRequestOptions()).into(imageView);
        Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.slide_user_head_img));
        helper.setText(R.id.item_title_tv, item.getNickName());
        // Hides the distance row when the distance is null or empty; otherwise shows it with the
        // value.
        if (TextUtils.isEmpty(item.getDistance())) {
            helper.setGone(R.id.tv_distance_ll, false);
        } else {
            helper.setGone(R.id.tv_distance_ll, true);
            helper.setText(R.id.tv_distance, item.getDistance());
        }
    }
}
