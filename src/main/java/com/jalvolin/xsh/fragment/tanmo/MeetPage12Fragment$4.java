package com.jalvolin.xsh.fragment.tanmo;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * 两列头部布局
 * **/
public class MeetPage12Fragment$4 extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
    public final MeetPage12Fragment fragment;
    
    public MeetPage12Fragment$4(MeetPage12Fragment page12Fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = page12Fragment;
    }
    
    @Override
    public void convert(final BaseViewHolder helper, final NormalListBean item) {
        // This adapter has no header, so positions start at 0. Even positions get itemWidth * 5 /
        // 4 and odd positions a square. With itemWidth 480 that is 600 and 480.
        final NormalListBean bean = item;
        final ImageView itemAvatarIv = (ImageView)helper.getView(R.id.item_img_iv);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)itemAvatarIv.getLayoutParams();
        // Half of the screen width minus 40 dp, the same width the fragment uses to size the
        // header list.
        final int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 2;
        params.width = itemWidth;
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
        itemAvatarIv.setLayoutParams(params);
        helper.setGone(R.id.item_age_tv, true);
        helper.setText(R.id.item_age_tv, bean.getAge() + "");
        helper.setText(R.id.item_name_tv, bean.getNickName() + "");
        Glide.with(this.mContext)
             .load(bean.getAvatar())
             .apply(RequestOptions.bitmapTransform(this.fragment.avatarTransform))
             .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
             .into((ImageView)helper.getView(R.id.item_img_iv));
        // Both verify types share one badge view. "1" and "2" pick different icons, and anything
        // else, null included, hides it.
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
