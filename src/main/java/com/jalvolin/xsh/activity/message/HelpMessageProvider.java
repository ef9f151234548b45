/*
 * Displays HelpMessageContent messages in a chat as a list of help topics and forwards a tapped
 * topic through EventBus. Each bind builds a fresh list adapter on the message's RecyclerView and
 * fills it from a HelpBean cached in ACache under the key help_fb. Tapping a topic posts an
 * EventMessage tagged help_msg_item that carries that topic. For message clicks the provider
 * reports them as unhandled and supplies no conversation-list summary.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.HelpBean;
import com.jalvolin.xsh.bean.HelpData;
import com.jalvolin.xsh.utils.ACache;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HelpMessageProvider extends BaseMessageItemProvider<HelpMessageContent> {

    /**
     * Replaced on every bind, while helpList is shared by all messages bound through this provider
     * instance.
     */
    public BaseQuickAdapter<HelpData, BaseViewHolder> adapter;
    public List<HelpData> helpList = new ArrayList<>();

    public Spannable getHelpSummary() {
        return null;
    }

    public boolean isItemClickHandled() {
        return false;
    }

    public void loadHelpList(ViewHolder holder) {
        RecyclerView helpRlv = holder.getView(R.id.help_rlv);
        // If nothing is cached under help_fb, the new adapter gets no data and the RecyclerView
        // shows no items.
        HelpBean helpBean = (HelpBean) ACache.get(MFApplication.instance).getAsObject("help_fb");
        helpRlv.setLayoutManager(new LinearLayoutManager(MFApplication.instance));
        adapter = new BaseQuickAdapter<HelpData, BaseViewHolder>(R.layout.item_help_view) {
            @Override
            protected void convert(BaseViewHolder helper, HelpData helpData) {
                helper.setText(R.id.item_help_tv, helpData.getName());
                // Hides item_help_iv on the last topic only: with 4 topics, position 3 hides it
                // and positions 0 to 2 show it.
                if(helper.getLayoutPosition() == helpList.size() - 1) {
                    helper.setGone(R.id.item_help_iv, false);
                } else {
                    helper.setGone(R.id.item_help_iv, true);
                }

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped HelpData object travels in the event, so subscribers to help_msg_item
                // receive the topic directly.
                HelpData helpData = (HelpData) adapter.getItem(position);
                EventBus.getDefault().post(new EventMessage<>("help_msg_item", helpData));
            }
        });
        helpRlv.setAdapter(adapter);
        // Copies into helpList instead of using the cached list directly, and only when the cached
        // list has entries.
        if(helpBean != null && helpBean.getList() != null && helpBean.getList().size() > 0) {
            helpList.clear();
            helpList.addAll(helpBean.getList());
            adapter.setNewData(helpList);
        }
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HelpMessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        loadHelpList(holder);
    }

    @Override
    public Spannable getSummarySpannable(Context context, HelpMessageContent content) {
        return getHelpSummary();
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HelpMessageContent;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_help_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public boolean onItemClick(ViewHolder holder, HelpMessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Always reports the click as unhandled.
        return isItemClickHandled();
    }
}
