/*
 * Click handler that calls the photo view fragment's no-argument loadData. It neither finishes nor
 * navigates anything itself.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.PhotoViewFragment;

public final class PhotoViewBackClickListener implements View.OnClickListener {
    public final PhotoViewFragment fragment;

    public PhotoViewBackClickListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
