/*
 * Single shared touch listener that returns true, so the view it is set on keeps every touch to
 * itself.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class WeChatTouchListener implements View.OnTouchListener {

    public static final WeChatTouchListener instance = new WeChatTouchListener();

    // Consumes every touch event.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
