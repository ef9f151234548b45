package com.jalvolin.xsh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ListBean;

/**
 * Joined-users strip. It shows avatars for the first four positions and a "+N" counter after that.
 */
public class HomeNewsAdapter$2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public final ListBean listBean;

    public HomeNewsAdapter$2(HomeNewsAdapter adapter, int layoutResId, ListBean listBean) {
        super(layoutResId);
        this.listBean = listBean;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Positions 0 to 3 show an avatar and hide the counter.
        if (helper.getLayoutPosition() < 4) {
            Glide.with(mContext).asDrawable().load(item).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
            helper.setGone(R.id.item_num_tv, false);
            helper.setGone(R.id.item_avatar_iv, true);
            return;
        }
        // Later positions show the overflow instead. With 6 joined, N is 6 - 4 = 2, so the cell
        // reads "+2".
        if (this.listBean.getJoined() != null && this.listBean.getJoined().size() > 4) {
            helper.setGone(R.id.item_num_tv, true);
            helper.setGone(R.id.item_avatar_iv, false);
            helper.setText(R.id.item_num_tv, "+" + (this.listBean.getJoined().size() - 4));
        }
    }
}
