/*
 * Routes clicks in the release image grid. The close icon removes that media from selectedMedia
 * and refreshes the grid and the release button; a tap on the image goes through the permission
 * check, with -1 passed for an empty slot whose bean is null.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.adapter.ReleaseImgAdapter;
import com.luck.picture.lib.entity.LocalMedia;

public final class ReleaseImageClickListener implements ReleaseImgAdapter.OnItemClickListener {
    public final ReleaseActivity activity;

    public ReleaseImageClickListener(ReleaseActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(View view, int position, LocalMedia bean) {
        int id = view.getId();
        // Clicks on any view id other than these two are ignored.
        if (id != R.id.item_close_iv) {
            if (id == R.id.item_iv) {
                if (bean != null) {
                    activity.checkAndRequestPermissions(position);
                } else {
                    activity.checkAndRequestPermissions(-1);
                }
            }
        } else {
            activity.selectedMedia.remove(position);
            activity.imageAdapter.notifyDataSetChanged();
            activity.updateReleaseButton();
        }
    }
}
