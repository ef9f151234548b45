/*
 * Single shared instance; its onTouch returns true so touches stop at the view it is attached to.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class HomePouWinTouchBlocker implements View.OnTouchListener {
  public static final HomePouWinTouchBlocker INSTANCE = new HomePouWinTouchBlocker();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
