package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.PhotoViewFragment;

public final class PhotoViewBackClickListener implements View.OnClickListener {
    
    public final PhotoViewFragment fragment;

    public PhotoViewBackClickListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A back click calls the fragment's loadData with no arguments.
     */
    @Override
    public final void onClick(View view) {
        fragment.loadData();
    }
}
