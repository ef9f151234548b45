/*
 * When the scale view reports its view removed, ends the fragment's animator if one exists. The
 * animation jumps to its final state instead of running on.
 */
package app.listener2;

import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.view.CapaScaleView;

public final class BigImageViewRemovedListener implements CapaScaleView.OnViewRemovedListener {
    
    public final BigImgViewFragment fragment;

    public BigImageViewRemovedListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewRemoved() {
        // 如果在动画 结束动画
        if (fragment.animator != null) {
            fragment.animator.end();
        }
    }
}
