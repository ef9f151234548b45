package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalListBean;

/**
 * 列表布局
 * **/
public class MeetPage12Fragment$2 extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
    public final MeetPage12Fragment fragment;
    
    public MeetPage12Fragment$2(MeetPage12Fragment page12Fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = page12Fragment;
    }
        
    /**
     * position is the layout position. The list's header sits at 0, so the first user is at 1.
     * With city id "0", rows past 8 get a masked name and a blurred circular avatar, and row 8
     * also shows the verify strip.
     */
    @Override
    public void convert(final BaseViewHolder helper, final NormalListBean item) {
        final NormalListBean bean = item;
        final int position = helper.getLayoutPosition();
        if (MFApplication.cityId.equals("0")) {
            if (position > 8) {
                helper.setText(R.id.item_name_tv, "****");
                Glide.with(this.mContext)
                     .load(bean.getAvatar())
                     .apply(RequestOptions.bitmapTransform(this.fragment.circleTransform))
                     .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                     .into((ImageView)helper.getView(R.id.item_avatar_iv));
            }
            else {
                Glide.with(this.mContext).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView)helper.getView(R.id.item_avatar_iv));
                helper.setText(R.id.item_name_tv, bean.getNickName());
            }
        }
        else {
            Glide.with(this.mContext).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView)helper.getView(R.id.item_avatar_iv));
            helper.setText(R.id.item_name_tv, bean.getNickName());
        }
        // verify_ll shows only on row 8 with city id "0". Every other row hides it, so a recycled
        // row never keeps it by mistake.
        if (MFApplication.cityId.equals("0") && position == 8) {
            helper.setGone(R.id.verify_ll, true);
        }
        else {
            helper.setGone(R.id.verify_ll, false);
        }
        helper.setText(R.id.item_newest_tv, bean.getNewest());
        if (!TextUtils.isEmpty(bean.getDistance())) {
            helper.setGone(R.id.distance_ly, true);
            helper.setText(R.id.distance_tv, bean.getDistance());
        }
        else {
            helper.setGone(R.id.distance_ly, false);
        }
        // Only "1" gets the male icon and background. Any other value, null included, gets the
        // other pair.
        if ("1".equals(bean.getSex())) {
            helper.setImageResource(R.id.item_info_gender_img, R.drawable.list_near_malegod_icon);
            helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_boy_bg);
        }
        else {
            helper.setImageResource(R.id.item_info_gender_img, R.drawable.meet_sex_girl_icon);
            helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_sex_bg);
        }
        helper.setText(R.id.item_info_sex_tv, bean.getAge() + "");
        if (TextUtils.isEmpty(bean.getMore())) {
            helper.setGone(R.id.list_item_info_tv, false);
        }
        else {
            helper.setText(R.id.list_item_info_tv, bean.getMore());
            helper.setGone(R.id.list_item_info_tv, true);
        }
        // getVipLevel() must be non-null. "0" means no badge and a dark name; anything else shows
        // the badge and a red name.
        if (bean.getVipLevel().equals("0")) {
            helper.setGone(R.id.ic_badge_vip_1, false);
            helper.setTextColor(R.id.item_name_tv, Color.parseColor("#333333"));
        }
        else {
            helper.setGone(R.id.ic_badge_vip_1, true);
            helper.setTextColor(R.id.item_name_tv, Color.parseColor("#F10306"));
        }
        if ("1".equals(bean.getVerifyType())) {
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
        }
        else {
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
        }
        if ("2".equals(bean.getIdentity())) {
            helper.setGone(R.id.ic_badge_goddess_img, true);
        }
        else {
            helper.setGone(R.id.ic_badge_goddess_img, false);
        }
        // Listeners are set on every bind, so a recycled row carries the current position and bean
        // rather than the old ones.
        helper.getView(R.id.meet_item_sec_ly).setOnClickListener(new MeetPage12Fragment$2$1(this, position, bean));
        helper.getView(R.id.verify_ll).setOnClickListener(new MeetPage12Fragment$2$2(this));
    }
}
