// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.ConversationListAdapter (not served by any
// registry): RecyclerView adapter of the conversation list; rows are drawn by the row template that claims them
// (RongConfigCenter.conversationListConfig().getProviderManager()); row clicks go to the item click listener.
package io.rong.imkit.conversationlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderListAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends ProviderListAdapter<BaseUiConversation> {
    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    protected OnItemClickListener mOnItemClickListener;

    public ConversationListAdapter() {
        super(RongConfigCenter.conversationListConfig().getProviderManager());
    }

    public void setItemClickListener(OnItemClickListener listener) { mOnItemClickListener = listener; }

    public void setViewProviderListener(IViewProviderListener<BaseUiConversation> listener) { mListener = listener; }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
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
}
