// Part of the RongCloud IMKit 5.x stand-in (not served by any registry): what the conversation list's and the
// conversation screen's adapters share: a list of items, each row drawn by the provider that claims it.
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ProviderListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> mDataList = new ArrayList<>();
    protected ProviderManager<T> mProviderManager;
    protected IViewProviderListener<T> mListener;

    protected ProviderListAdapter(ProviderManager<T> providerManager) {
        mProviderManager = providerManager;
    }

    public void setDataCollection(List<T> data) {
        mDataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() { return mDataList; }

    public T getItem(int position) {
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
        mProviderManager.getProvider(getItemViewType(position)).bindViewHolder(holder, mDataList.get(position), position, mDataList, mListener);
    }
}
