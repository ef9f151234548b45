/*
 * One shared instance; returning true from onTouch stops the view's own touch handling and any
 * click it would raise.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class FilterPouWinTouchBlocker implements View.OnTouchListener {
  public static final FilterPouWinTouchBlocker INSTANCE = new FilterPouWinTouchBlocker();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
