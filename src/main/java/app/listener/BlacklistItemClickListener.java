/*
 * Shared item-click handler for blacklist lists whose click method has an empty body, so one
 * static instance can serve every adapter.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BlacklistItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final BlacklistItemClickListener instance = new BlacklistItemClickListener();

    // Item clicks are ignored
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
