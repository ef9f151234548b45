/*
 * Photo-view tap callback that finishes the activity hosting the photo fragment; the tap
 * coordinates are ignored. The fragment must be attached, since getActivity returns null
 * otherwise.
 */
package app.listener2;

import android.widget.ImageView;

import com.jalvolin.xsh.fragment.PhotoFragment;
import com.luck.picture.lib.photoview.OnPhotoTapListener;

public final class PhotoTapFinishListener implements OnPhotoTapListener {
    public final PhotoFragment fragment;

    public PhotoTapFinishListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        fragment.getActivity().finish();
    }
}
