/*
 * Forwards a click on a picked media item to the ReleaseImgAdapter's own OnItemClickListener. It
 * passes the view along with the position and LocalMedia captured at construction.
 */
package app.news.click;

import android.view.View;

import com.jalvolin.xsh.adapter.ReleaseImgAdapter;
import com.luck.picture.lib.entity.LocalMedia;

public final class ReleaseImgClickListener implements View.OnClickListener {
    public final ReleaseImgAdapter adapter;
    public final int position;
    public final LocalMedia localMedia;

    public ReleaseImgClickListener(ReleaseImgAdapter releaseImgAdapter, int position, LocalMedia localMedia) {
        this.adapter = releaseImgAdapter;
        this.position = position;
        this.localMedia = localMedia;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set on the adapter later still gets clicks,
        // and with none set the click is dropped.
        ReleaseImgAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(view, position, localMedia);
        }
    }
}
