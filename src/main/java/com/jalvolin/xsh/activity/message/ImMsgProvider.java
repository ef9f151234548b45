/*
 * Displays ImMsgContent messages in a chat and turns their extra JSON into a button label and a
 * click event. Binding sets the title from content and, when extra holds a type of wechat, vip or
 * verify, sets the matching call-to-action text. A click on the message parses the same extra
 * again and posts the matching EventBus message. Both paths ignore an empty extra, a missing type
 * and any other type value, and JSON errors are only printed.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMsgProvider extends BaseMessageItemProvider<ImMsgContent> {

    public Spannable getImSummary() {
        return null;
    }
    /**
     * type_tv keeps whatever text it had when the type is unknown or extra is empty, since only
     * the three known types write to it.
     */
    public void showTypeLabel(ViewHolder holder, ImMsgContent content) {

        TextView content_tv = holder.getView(R.id.item_im_msg_title_tv);
        TextView type_tv = holder.getView(R.id.item_im_msg_type_tv);
        content_tv.setText(content.getContent());
        String extra = content.getExtra();
        if(!TextUtils.isEmpty(extra)) {
            try {
                // extra is itself JSON; for example {"type":"vip"} selects the second label.
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("type")) {
                    String type = (String) jsonObject.get("type");
                    switch (type) {
                        case "wechat":
                            type_tv.setText("立即解锁");
                            break;
                        case "vip":
                            type_tv.setText("立即开通");
                            break;
                        case "verify":
                            type_tv.setText("立即认证");
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImMsgContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        showTypeLabel(holder, content);
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImMsgContent content) {
        return getImSummary();
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImMsgContent;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_im_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * Maps the type in extra to an EventBus tag: wechat to im_msg_wachat, vip to im_msg_vip and
     * verify to im_msg_verify; the events carry no payload.
     */
    public boolean handleItemClick(ImMsgContent content) {
        String extra = content.getExtra();
        if(!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("type")) {
                    String type = (String) jsonObject.get("type");
                    switch (type) {
                        case "wechat":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_wachat"));
                            break;
                        case "vip":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_vip"));
                            break;
                        case "verify":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_verify"));
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns true in every case, including an empty extra or a JSON error, so every click on
        // these messages is reported as handled.
        return true;
    }

    /**
     * Only content is used; holder, message, position and listener are ignored.
     */
    @Override
    public boolean onItemClick(ViewHolder holder, ImMsgContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ImMsgContent imMsgContent = content;
        return handleItemClick(imMsgContent);
    }
}
