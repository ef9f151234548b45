/*
 * Draws VipChatMsgContent messages in the Rong conversation view as a centred card with no
 * portrait and no bubble. The card shows the avatar twice, and wx and qq rows that are hidden when
 * empty. Tapping a visible row copies its value and shows a copied dialog.
 * onCreateMessageContentViewHolder inflates the layout and caches its views in ViewHolder.
 * bindMessageContentViewHolder hands the message to bindContent, which fills the views and
 * attaches the click handlers through bindClickListeners. getSummarySpannable returns one fixed
 * summary for every message, whatever it contains.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 微信、QQ，会员专属，社交
 */
public class VipChatMsgProvider extends BaseMessageItemProvider<VipChatMsgContent> {

    /**
     * mConfig is inherited from BaseMessageItemProvider; these three settings give the centred,
     * portrait-less, bubble-less layout.
     */
    public VipChatMsgProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, VipChatMsgContent content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        // Click handlers for the wx and qq rows are attached when the row is bound, and attached
        // again here after a tap on the item.
        return bindClickListeners(holder, content);
    }

    /**
     * 绑定点击事件
     */
    public boolean bindClickListeners(io.rong.imkit.widget.adapter.ViewHolder holder, VipChatMsgContent content) {
        // The cast holds because onCreateMessageContentViewHolder always returns this provider's
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each listener captures the content passed to this call. Re-binding replaces the
        // listeners, so a recycled row copies the current message's values, not those of an older
        // message.
        viewHolder.wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check means a tap copies nothing when the value is null or "". It
                // matters because listeners are attached even when bindContent has hidden the row.
                if (!TextUtils.isEmpty(content.getWx())) {
                    AppUtils.copyText(holder.getContext(), content.getWx());
                    DialogUtils.showCopiedDialog(holder.getContext());
                }
            }
        });
        viewHolder.qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(content.getQq())) {
                    AppUtils.copyText(holder.getContext(), content.getQq());
                    DialogUtils.showCopiedDialog(holder.getContext());
                }
            }
        });
        return true;
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_item_vip_chat_message, null);
        ViewHolder viewHolder = new ViewHolder(view.getContext(), view);
        return viewHolder;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Rong routes a message to this provider only when its content is a VipChatMsgContent.
        return messageContent instanceof VipChatMsgContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, VipChatMsgContent content) {
        // The content is ignored, so every message of this type shows the same summary.
        return getUnlockSummary();
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, VipChatMsgContent msgContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        bindContent(viewHolder, msgContent);
    }

    /**
     * 绑定数据
     */
    public void bindContent(io.rong.imkit.widget.adapter.ViewHolder holder, VipChatMsgContent content) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both image views load the same avatar URL, circle-cropped. They use the placeholder
        // options that AppUtils builds from ic_default_head.
        Glide.with(holder.getContext())
                .load(content.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .apply(AppUtils.getPlaceholderOptions(R.drawable.ic_default_head))
                .into(viewHolder.avatarIv1);

        Glide.with(holder.getContext())
                .load(content.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .apply(AppUtils.getPlaceholderOptions(R.drawable.ic_default_head))
                .into(viewHolder.avatarIv2);

        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a holder that showed wx for one message would keep showing that stale row for a
        // message without wx.
        if (!TextUtils.isEmpty(content.getWx())) {
            viewHolder.wxText.setText(content.getWx());
            viewHolder.wxLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wxLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.getQq())) {
            viewHolder.qqText.setText(content.getQq());
            viewHolder.qqLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qqLayout.setVisibility(View.GONE);
        }

        // Re-attaches the click handlers on every bind so they point at the message now shown.
        bindClickListeners(holder, content);
    }

    /**
     * 获取会话列表摘要信息
     */
    public Spannable getUnlockSummary() {
        // A new SpannableString is built on each call, so callers do not share one instance.
        SpannableString summary = new SpannableString("[解锁社交账号]");
        return summary;
    }

    /**
     * Looks up the card's views once when the holder is created, so each bind only sets data on
     * them.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public ImageView avatarIv1;
        public ImageView avatarIv2;
        public TextView wxText;
        public TextView qqText;
        public LinearLayout wxLayout;
        public LinearLayout qqLayout;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            avatarIv1 = itemView.findViewById(R.id.item_avatar_iv1);
            avatarIv2 = itemView.findViewById(R.id.item_avatar_iv2);
            wxText = itemView.findViewById(R.id.item_wx_tv);
            qqText = itemView.findViewById(R.id.item_qq_tv);
            wxLayout = itemView.findViewById(R.id.item_wx_ll);
            qqLayout = itemView.findViewById(R.id.item_qq_ll);
        }
    }

}
