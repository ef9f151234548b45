/*
 * Item tap handler for MineFragment's photo list: any item, whatever its position or adapter,
 * opens MyPhotoActivity from the fragment's activity.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.fragment.MineFragment;

public final class MinePhotoClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MineFragment fragment;

    public MinePhotoClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineFragment fragment = this.fragment;
        MyPhotoActivity.start(fragment.activity);
    }
}
