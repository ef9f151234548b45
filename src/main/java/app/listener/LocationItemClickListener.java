/*
 * Shared item-click handler for location lists that reads the clicked adapter item as a String; a
 * non-String item would throw ClassCastException.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LocationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final LocationItemClickListener instance = new LocationItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
    }
}
