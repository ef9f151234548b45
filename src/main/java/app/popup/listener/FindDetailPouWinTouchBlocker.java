/*
 * One shared instance whose onTouch returns true, so the touched view never runs its own touch or
 * click handling.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class FindDetailPouWinTouchBlocker implements View.OnTouchListener {
  public static final FindDetailPouWinTouchBlocker INSTANCE = new FindDetailPouWinTouchBlocker();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
