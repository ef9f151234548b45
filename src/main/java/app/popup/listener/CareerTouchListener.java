/*
 * Shared, stateless touch listener that returns true for each event, so the view it is attached to
 * swallows all touches.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class CareerTouchListener implements View.OnTouchListener {

    public static final CareerTouchListener instance = new CareerTouchListener();

    // Consumes every touch event.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
