/*
 * Touch listener shared through one instance whose true result means the view never passes touches
 * on to its own handling.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class BoxTipTouchListener implements View.OnTouchListener {

    public static final BoxTipTouchListener instance = new BoxTipTouchListener();

    // Consumes every touch event.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
