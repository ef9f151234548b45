/*
 * Jumps UserHomeActivity's photo pager to the tapped list item.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;

/**
 * 列表点击切换相册页
 */
public final class UserHomeItemClickListener2 implements BaseQuickAdapter.OnItemClickListener
{
    public final UserHomeActivity activity;

    public UserHomeItemClickListener2(UserHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The item position is used as the page index, so the list and the pager must hold photos
        // in the same order; UserHomeInfoCallback fills both from getPhotos().
        activity.viewPager.setCurrentItem( position );
    }
}
