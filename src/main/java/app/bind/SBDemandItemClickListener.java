/*
 * Single-choice toggle for the list on the setup screen. Tapping an item selects it. Tapping the
 * selected item again clears the choice to -1 and an empty string.
 */
package app.bind;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.login.SBDemandActivity;

public final class SBDemandItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SBDemandActivity activity;

    public SBDemandItemClickListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        if (activity.selectedPosition != position) {
            activity.selectedPosition = position;
            activity.selectedItem = item;
        } else {
            activity.selectedPosition = -1;
            activity.selectedItem = "";
        }
        // Every row is redrawn after either change.
        adapter.notifyDataSetChanged();

    }
}
