/*
 * Shared stateless instance; onTouch returns true, consuming each touch on the view it is attached
 * to.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class SharePouWinTouchBlocker implements View.OnTouchListener {
  public static final SharePouWinTouchBlocker INSTANCE = new SharePouWinTouchBlocker();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
