// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): util.MultiTypeDelegate,
// maps an item to a view type (getItemType) and a view type to a layout (registerItemType).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private static final int TYPE_NOT_FOUND = -404;
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
