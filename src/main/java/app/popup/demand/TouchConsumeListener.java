/*
 * Stateless touch listener shared through one static instance. Returning true consumes every
 * event, so the view's own onTouchEvent never receives it.
 */
package app.popup.demand;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener implements View.OnTouchListener {
    public static final TouchConsumeListener instance = new TouchConsumeListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
