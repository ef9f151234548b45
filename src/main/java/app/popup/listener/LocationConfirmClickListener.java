/*
 * Confirms the city chosen in the location popup's two-level picker, publishes it over EventBus,
 * then finishes the host activity and closes the popup.
 */
package app.popup.listener;

import android.app.Activity;
import android.view.View;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.popupWindow.LocationPouWin;

import org.greenrobot.eventbus.EventBus;

public final class LocationConfirmClickListener implements View.OnClickListener {
  public final LocationPouWin window;
  public final Activity activity;
  public LocationConfirmClickListener(LocationPouWin window, Activity activity) {
    this.window = window;
    this.activity = activity;
  }

  // Posts the picked city and its id, then closes the activity and the popup.
  @Override
  public final void onClick(View v) {
    // The picker gives one index per wheel: the first picks the province, the second the city
    // within it, e.g. [2, 0] is the first city of the third province.
    int[] positions = window.cityPicker.getCurrentItems();
    String city = window.cityNames.get(positions[0]).get(positions[1]);
    String cityId = window.cityIds.get(positions[0]).get(positions[1]);
    String province = window.provinceNames.get(positions[0]);
    // Name and id go out as two separate events, keyed location_roaming and location_roaming_id.
    EventBus.getDefault().post(new EventMessage<>("location_roaming", city));
    EventBus.getDefault().post(new EventMessage<>("location_roaming_id", cityId));
    activity.finish();
    window.dismiss();
  }
}
