/*
 * Forwards a click at a fixed ReleaseImgAdapter position to the adapter's OnItemClickListener with
 * null media. ReleaseImgClickListener differs only in also passing a LocalMedia.
 */
package app.news.click;

import android.view.View;

import com.jalvolin.xsh.adapter.ReleaseImgAdapter;

public final class ReleaseImgPositionClickListener implements View.OnClickListener {
    public final ReleaseImgAdapter adapter;
    public final int position;

    public ReleaseImgPositionClickListener(ReleaseImgAdapter releaseImgAdapter, int position) {
        this.adapter = releaseImgAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read per click, and a null one means the tap is ignored.
        ReleaseImgAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            // no media attached to this position
            listener.onItemClick(view, position, null);
        }
    }
}
