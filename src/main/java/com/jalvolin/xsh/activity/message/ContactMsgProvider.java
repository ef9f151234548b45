/*
 * Draws ContactMsgContent messages in a conversation as a bubble with a title, an icon and the
 * contact value. bindContactView picks the bubble side and text colours from the message
 * direction, and it picks the title and icon from the sendType key in extra. A click attaches a
 * listener to the copy icon that copies the value. The list summary is always the fixed label
 * [联系方式]. Every holder is built by createViewHolder, so the casts to the inner ViewHolder work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.listener.CopyTextClickListener;

import com.jalvolin.xsh.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//自定义消息  继承BaseMessageItemProvider
public class ContactMsgProvider extends BaseMessageItemProvider {

    /**
     * mConfig is inherited. These settings hide read receipts, keep the avatar and turn off the
     * built-in bubble, since leftLayout sets its own bubble background during binding.
     */
    public ContactMsgProvider() {
        mConfig.showReadState = false;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
    }
    //点击事件
    public boolean handleContactClick(io.rong.imkit.widget.adapter.ViewHolder holder, ContactMsgContent checkInMessage) {
        ViewHolder contactViewHolder = (ViewHolder) holder;
        final String number = checkInMessage.getContent();
        contactViewHolder.copyView.setOnClickListener(new CopyTextClickListener(number, holder));
        return false;
    }

    public void bindContactView(io.rong.imkit.widget.adapter.ViewHolder holder, ContactMsgContent checkInMessage, UiMessage uiMessage) {
        ViewHolder contactViewHolder = (ViewHolder) holder;
        String extra = checkInMessage.getExtra();
        String number = checkInMessage.getContent();
        contactViewHolder.contentView.setText(number);
        contactViewHolder.copyView.setVisibility(View.GONE);
        // Sent messages get the right-hand bubble with white content text, and received ones get
        // the left bubble with color_7c8491 content text; the title is white in both cases.
        if (uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
            contactViewHolder.leftLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            contactViewHolder.titleView.setTextColor(holder.getContext().getResources().getColor(R.color.white));
            contactViewHolder.contentView.setTextColor(holder.getContext().getResources().getColor(R.color.white));
        } else {
            contactViewHolder.leftLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            contactViewHolder.titleView.setTextColor(holder.getContext().getResources().getColor(R.color.white));
            contactViewHolder.contentView.setTextColor(holder.getContext().getResources().getColor(R.color.color_7c8491));
        }

        // Only sendType is read from extra: mobile, wechatId and qq each set their own title and
        // icon, so {"sendType":"qq"} gives the title QQ with the qq icon. Any other value, a
        // missing key or an empty extra leaves both as they were last bound.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("sendType")) {
                    String sendType = jsonObject.optString("sendType");
                    switch (sendType) {
                        case "mobile":
                            contactViewHolder.titleView.setText("电话");
                            contactViewHolder.avatarView.setImageResource(R.drawable.ic_chat_dianhua2);
                            break;
                        case "wechatId":
                            contactViewHolder.titleView.setText("微信");
                            contactViewHolder.avatarView.setImageResource(R.drawable.ic_chat_wechat3);
                            break;
                        case "qq":
                            contactViewHolder.titleView.setText("QQ");
                            contactViewHolder.avatarView.setImageResource(R.drawable.ic_chat_qq3);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder contentViewHolder,
                                                io.rong.imkit.widget.adapter.ViewHolder parentViewHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        ContactMsgContent contactMsgContent = ((ContactMsgContent) messageContent);
        bindContactView(contentViewHolder, contactMsgContent, uiMessage);
    }


    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return  messageContent instanceof ContactMsgContent;
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder viewHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        ContactMsgContent contactMsgContent = ((ContactMsgContent) messageContent);

        return handleContactClick(viewHolder, contactMsgContent);
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        ContactMsgContent contactMsgContent = (ContactMsgContent) messageContent;
        // The summary ignores the message content, so every contact message shows the same label
        // in the conversation list.
        return buildSummary();
    }
    //创建ViewHolder 显示的布局
    public ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without a parent, so layout parameters on the root of rc_item_contact_message
        // are dropped.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_contact_message, null);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    /**
     * Looks up each view once per holder so later binds reuse them; findViewById leaves a field
     * null if its id is missing from rc_item_contact_message.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public RelativeLayout leftLayout;
        public ImageView avatarView;
        public ImageView copyView;
        public TextView titleView;
        public TextView contentView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            leftLayout = (RelativeLayout) itemView.findViewById(R.id.left_rl);
            avatarView = (ImageView) itemView.findViewById(R.id.item_contact_iv);
            copyView = (ImageView) itemView.findViewById(R.id.right_copy_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_contact_title);
            contentView = (TextView) itemView.findViewById(R.id.item_contact_tv);
        }
    }


    public Spannable buildSummary() {
        return new SpannableString("[联系方式]");
    }


}
