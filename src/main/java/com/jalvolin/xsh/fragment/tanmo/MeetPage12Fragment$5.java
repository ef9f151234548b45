package com.jalvolin.xsh.fragment.tanmo;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * 两列布局
 * **/
public class MeetPage12Fragment$5 extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
    public final MeetPage12Fragment fragment;
    
    public MeetPage12Fragment$5(MeetPage12Fragment page12Fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = page12Fragment;
    }
    
    @Override
    public void convert(final BaseViewHolder helper, final NormalListBean item) {
        final NormalListBean bean = item;
        final ImageView itemAvatarIv = (ImageView)helper.getView(R.id.item_img_iv);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)itemAvatarIv.getLayoutParams();
        final int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 2;
        params.width = itemWidth;
        // The grid has a header at position 0, so the first user at 1 gives (1 + 1) % 4 = 2, a
        // square, then tall, square, tall. With itemWidth 480: 480, 600, 480, 600.
        switch ((helper.getLayoutPosition() + 1) % 4) {
            case 0: {
                params.height = itemWidth;
                break;
            }
            case 1: {
                params.height = itemWidth * 5 / 4;
                break;
            }
            case 2: {
                params.height = itemWidth;
                break;
            }
            case 3: {
                params.height = itemWidth * 5 / 4;
                break;
            }
        }
        // Set on every bind because a recycled view keeps the height from its previous position.
        itemAvatarIv.setLayoutParams(params);
        // With city id "0" every card is masked: a fixed asterisk name, the age hidden and a
        // blurred avatar. Otherwise the card shows the real name, the age and the unblurred
        // rounded avatar.
        if (MFApplication.cityId.equals("0")) {
            helper.setGone(R.id.item_age_tv, false);
            helper.setText(R.id.item_name_tv, "******");
            Glide.with(this.mContext)
                 .load(bean.getAvatar())
                 .apply(RequestOptions.bitmapTransform(this.fragment.blurTransform))
                 .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
                 .into((ImageView)helper.getView(R.id.item_img_iv));
        }
        else {
            helper.setText(R.id.item_name_tv, bean.getNickName() + "");
            helper.setGone(R.id.item_age_tv, true);
            helper.setText(R.id.item_age_tv, bean.getAge() + "");
            Glide.with(this.mContext)
                 .load(bean.getAvatar())
                 .apply(RequestOptions.bitmapTransform(this.fragment.avatarTransform))
                 .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
                 .into((ImageView)helper.getView(R.id.item_img_iv));
        }
        // Both verify types share one badge view. "1" and "2" pick different icons, and anything
        // else hides it.
        if ("1".equals(bean.getVerifyType())) {
            helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_zhenrenrenzheng);
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
        }
        else if ("2".equals(bean.getVerifyType())) {
            helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.new_ic_badge_nvshen);
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
        }
        else {
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
        }
    }
}
