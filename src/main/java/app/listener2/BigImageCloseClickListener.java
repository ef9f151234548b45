/*
 * Click handler tied to one BigImgViewFragment. Each click makes the fragment load its data again,
 * with no other checks or state.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.BigImgViewFragment;

public final class BigImageCloseClickListener implements View.OnClickListener {
    
    public final BigImgViewFragment fragment;

    public BigImageCloseClickListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData();
    }
}
