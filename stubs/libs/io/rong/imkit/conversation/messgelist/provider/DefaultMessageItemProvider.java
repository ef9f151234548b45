// Stand-in for RongCloud IMKit 5.x default message template (not served by any registry): draws messages no
// registered template knows ("当前版本暂不支持查看此消息").
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class DefaultMessageItemProvider extends BaseMessageItemProvider<MessageContent> {
    public static final String UNSUPPORTED = "当前版本暂不支持查看此消息";

    public DefaultMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        TextView tv = new TextView(ctx);
        tv.setId(RongViewUtils.id(ctx, "rc_msg"));
        tv.setTextSize(12);
        tv.setTextColor(Color.GRAY);
        return new ViewHolder(ctx, tv);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(UNSUPPORTED);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        String name = content == null ? null : MessageContent.objectNameOf(content.getClass());
        return new SpannableString(name == null ? UNSUPPORTED : "[" + name + "]");
    }
}
