/*
 * Shared touch listener that returns true for every event, so the view it is set on consumes all
 * touches.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalvolin.xsh.popupWindow.ReleasePouWin;

/**
 * 触摸监听，消费所有触摸事件.
 */
public final class ReleasePopupTouch implements View.OnTouchListener {

    public static final ReleasePopupTouch instance = new ReleasePopupTouch();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = ReleasePouWin.DEFAULT_MODE;
        return true;
    }
}
