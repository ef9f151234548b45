/*
 * Shared touch listener for the payment method popup that returns true for every event, so its
 * view consumes all touches.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

/**
 * 触摸监听，消费所有触摸事件.
 */
public final class PayMethodPopupTouch implements View.OnTouchListener {

    public static final PayMethodPopupTouch instance = new PayMethodPopupTouch();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = PayMethodPouWin.DEFAULT_MODE;
        return true;
    }
}
