/*
 * Shared, stateless touch listener returning true, which stops each touch at the view it is
 * attached to.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class HeightTouchListener implements View.OnTouchListener {

    public static final HeightTouchListener instance = new HeightTouchListener();

    // Consumes every touch event.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
