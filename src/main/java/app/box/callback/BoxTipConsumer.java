/*
 * RxJava consumer that, each time its source emits, shows a new BoxTipPouWin at the bottom of the
 * window using city_tv as the anchor; the emitted Long itself is ignored.
 */
package app.box.callback;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.popupWindow.BoxTipPouWin;

import io.reactivex.functions.Consumer;

public final class BoxTipConsumer implements Consumer<Long> {

  private final BoxHomeActivity activity;

  public BoxTipConsumer(BoxHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long aLong) {
    final BoxTipPouWin boxTipPopup = new BoxTipPouWin(activity.activity);
    boxTipPopup.setBackgroundDrawable(new BitmapDrawable());
    boxTipPopup.showAtLocation(activity.city_tv, Gravity.BOTTOM, 0, 0);
  }
}
