/*
 * Shared stateless touch listener whose onTouch returns true, so the view it is set on handles no
 * touch or click itself.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

public final class HomePouWinOutsideTouchListener implements View.OnTouchListener {
  public static final HomePouWinOutsideTouchListener INSTANCE = new HomePouWinOutsideTouchListener();

  // Consumes every touch.
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
