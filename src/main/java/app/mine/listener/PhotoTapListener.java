/*
 * Opens the full-screen photo viewer on the user home screen when a photo is tapped. It makes
 * photo_view_rl visible and shows the pager at the position this listener was created for.
 */
package app.mine.listener;

import android.view.View;
import android.widget.ImageView;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.luck.picture.lib.photoview.OnPhotoTapListener;

/**
 * 图片预览点击监听 — 点击放大浏览
 */
public final class PhotoTapListener implements OnPhotoTapListener {

    public final UserHomeActivity.VPAdapter adapter;
    /**
     * Fixed at creation; the tap coordinates x and y are not used.
     */
    public final int position;

    public PhotoTapListener(UserHomeActivity.VPAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onPhotoTap(ImageView view, float x, float y) {
        UserHomeActivity.VPAdapter pagerAdapter = adapter;
        int currentItem = position;
        pagerAdapter.userHomeActivity.photo_view_rl.setVisibility(View.VISIBLE);
        UserHomeActivity.showPhotoPager(pagerAdapter.userHomeActivity, currentItem);
    }
}
