// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.MessageListAdapter (not served by any registry):
// RecyclerView adapter of the conversation screen; each row is drawn by the message template that claims it
// (RongConfigCenter.conversationConfig().getMessageListProvider()).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected final Context mContext;
    protected List<UiMessage> mDataList = new ArrayList<>();
    protected IViewProviderListener<UiMessage> mListener;
    protected ProviderManager<UiMessage> mProviderManager;

    public MessageListAdapter(Context context) {
        this(context, null);
    }

    public MessageListAdapter(Context context, IViewProviderListener<UiMessage> listener) {
        mContext = context;
        mListener = listener;
        mProviderManager = RongConfigCenter.conversationConfig().getMessageListProvider();
    }

    public void setListener(IViewProviderListener<UiMessage> listener) { mListener = listener; }

    public void setDataCollection(List<UiMessage> data) {
        mDataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() { return mDataList; }

    public UiMessage getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() { return mDataList.size(); }

    @Override
    public int getItemViewType(int position) {
        return mProviderManager.getItemViewType(mDataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UiMessage item = mDataList.get(position);
        mProviderManager.getProvider(getItemViewType(position)).bindViewHolder(holder, item, position, mDataList, mListener);
    }
}
