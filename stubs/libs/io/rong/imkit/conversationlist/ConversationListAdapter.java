// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.ConversationListAdapter (not served by any
// registry): RecyclerView adapter of the conversation list; rows are drawn by the row template that claims them
// (RongConfigCenter.conversationListConfig().getProviderManager()); row clicks go to the item click listener.
package io.rong.imkit.conversationlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    protected List<BaseUiConversation> mDataList = new ArrayList<>();
    protected ProviderManager<BaseUiConversation> mProviderManager;
    protected OnItemClickListener mOnItemClickListener;
    protected IViewProviderListener<BaseUiConversation> mViewProviderListener;

    public ConversationListAdapter() {
        mProviderManager = RongConfigCenter.conversationListConfig().getProviderManager();
    }

    public void setItemClickListener(OnItemClickListener listener) { mOnItemClickListener = listener; }

    public void setViewProviderListener(IViewProviderListener<BaseUiConversation> listener) { mViewProviderListener = listener; }

    public void setDataCollection(List<BaseUiConversation> data) {
        mDataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<BaseUiConversation> getData() { return mDataList; }

    public BaseUiConversation getItem(int position) {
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
        final ViewHolder holder = mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) mOnItemClickListener.onItemClick(v, holder, pos);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            return mOnItemClickListener != null && pos != RecyclerView.NO_POSITION && mOnItemClickListener.onItemLongClick(v, holder, pos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mProviderManager.getProvider(getItemViewType(position)).bindViewHolder(holder, mDataList.get(position), position, mDataList, mViewProviderListener);
    }
}
