/*
 * Tracks which report type is picked in ReportActivity's list by storing the tapped position in
 * selectedIndex.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.ReportActivity;

/**
 * 举报类型列表选中监听
 */
public final class ReportTypeClickListener implements BaseQuickAdapter.OnItemClickListener
{
    public final ReportActivity activity;

    public ReportTypeClickListener(ReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Tapping the row that is already selected changes nothing and skips the full list
        // refresh.
        if( activity.selectedIndex != position )
        {
            activity.selectedIndex = position;
            //刷新列表选中状态
            adapter.notifyDataSetChanged();
        }
    }
}
