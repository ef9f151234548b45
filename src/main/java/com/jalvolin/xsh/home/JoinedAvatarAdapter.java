/*
 * Fills the horizontal row of joined-user avatars for one post: the first four positions show
 * circle-cropped avatars, and later positions switch to a count of the remaining users. It keeps
 * the post's ListBean to read the size of the full joined list.
 */
package com.jalvolin.xsh.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ListBean;

/**
 * 报名者列表数据适配器
 */
public class JoinedAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Used only for the overflow label; the rows themselves come from the fragment's setNewData
     * call.
     */
    public final ListBean bean;

    public JoinedAvatarAdapter(HomeActiveFragment activityFragment, int itemResId, ListBean bean) {
        super(itemResId);
        this.bean = bean;
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        // Layout position equals list index because no header is added. With 6 joined entries,
        // positions 0 to 3 show avatars, and positions 4 and 5 each show +2 with the avatar
        // hidden.
        if (holder.getLayoutPosition() < 4) {
            RequestBuilder builder = Glide.with(mContext).asDrawable();
            builder = builder.load(s);
            builder.apply(RequestOptions.circleCropTransform()).into((ImageView) holder.getView(R.id.item_avatar_iv));
            holder.setGone(R.id.item_num_tv, false);
            holder.setGone(R.id.item_avatar_iv, true);
        } else {
            if (bean.getJoined() != null && bean.getJoined().size() > 4) {
                holder.setGone(R.id.item_num_tv, true);
                holder.setGone(R.id.item_avatar_iv, false);
                // The count is the size of the joined list minus the four avatars already shown.
                holder.setText(R.id.item_num_tv, "+" + (bean.getJoined().size() - 4));
            }
        }
    }
}
