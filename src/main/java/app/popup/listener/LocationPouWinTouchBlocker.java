/*
 * Shared stateless instance; onTouch returns true, consuming each touch on the view it is attached
 * to.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class LocationPouWinTouchBlocker implements View.OnTouchListener {
  public static final LocationPouWinTouchBlocker INSTANCE = new LocationPouWinTouchBlocker();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
