/*
 * Shared, stateless row-click handler for the member list: the click ignores the adapter, the view
 * and the position, so rows have no tap action.
 */
package app.party.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.party.PartMemberActivity;

/**
 * 列表项点击，不做处理.
 */
public final class PartMemberItemClick implements BaseQuickAdapter.OnItemClickListener {

    public static final PartMemberItemClick instance = new PartMemberItemClick();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = PartMemberActivity.defaultType;
    }
}
