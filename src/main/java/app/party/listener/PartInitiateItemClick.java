/*
 * Shared, stateless row-click handler for the list: the click ignores the adapter, the view and
 * the position, so tapping a row does not open anything.
 */
package app.party.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.party.PartInitiateActivity;

/**
 * 列表项点击，不做处理.
 */
public final class PartInitiateItemClick implements BaseQuickAdapter.OnItemClickListener {

    public static final PartInitiateItemClick instance = new PartInitiateItemClick();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = PartInitiateActivity.defaultType;
    }
}
