// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.IViewProvider (not served by any registry): a
// list-item template (conversation rows, message rows).
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

public interface IViewProvider<T> {
    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    boolean isItemViewType(T item);

    void bindViewHolder(ViewHolder holder, T t, int position, List<T> list, IViewProviderListener<T> listener);
}
