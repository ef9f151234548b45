/*
 * Renders each private conversation row in the IM conversation list by letting the kit bind it
 * first and then adjusting extra views. It decides whether to show the VIP badge from the target
 * user's cached info. It shows a header view only on the first row and a footer only on the last
 * row of lists longer than three. It also hides the read receipt and makes the row background
 * transparent.
 */
package com.jalvolin.xsh.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ListBeans;
import com.jalvolin.xsh.utils.GsonUtils;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class CustomPrivateConversationProvider extends PrivateConversationProvider {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        return holder;
    }

    /**
     * Returning true claims every conversation offered to this provider, whatever its type.
     */
    @Override
    public boolean isItemViewType(BaseUiConversation baseUiConversation) {
        return true;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation conversation, int position, List<BaseUiConversation> mDataSource, IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, conversation, position, mDataSource, listener);

        TextView titleView = holder.getView(R.id.rc_conversation_title);
        View topView = holder.getView(R.id.conversation_list_top_item_view);
        View lastItemView = holder.getView(R.id.conversation_list_last_item_view);

        // Footer rule: with 5 rows it shows only at position 4, and with 3 or fewer rows it never
        // shows.
        if (mDataSource.size() > 3 && position == mDataSource.size() - 1) {
            lastItemView.setVisibility(View.VISIBLE);
        } else {
            lastItemView.setVisibility(View.GONE);
        }

        // User info comes from the kit's cache by target id; a null result leaves isVip false.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.mCore.getTargetId());
        boolean isVip = false;
        if (userInfo != null) {
            String extra_str = userInfo.getExtra();
            int vipLevel = 0;
            // Any failure parsing the extra JSON or the level string, such as a level of "abc", is
            // caught and leaves vipLevel at 0, so the badge stays hidden; a level of "2" would
            // show it.
            try {
                if (!TextUtils.isEmpty(extra_str)) {
                    ListBeans userBean = GsonUtils.fromJson(extra_str, ListBeans.class);
                    vipLevel = Integer.parseInt(userBean.getVipLevel());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isVip = vipLevel > 0;
        }


        View vip_tv = holder.getView(R.id.rc_conversation_vip);
        vip_tv.setVisibility(isVip ? View.VISIBLE : View.GONE);

        if(position == 0) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        holder.setVisible(R.id.rc_conversation_read_receipt, false);
        holder.getConvertView().setBackgroundColor(holder.getContext().getResources().getColor(R.color.transparent));
    }


}
