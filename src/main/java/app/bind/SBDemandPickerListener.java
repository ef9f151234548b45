/*
 * Applies a choice from the HeightPouWin picker to SBDemandActivity. Kinds 1 and 2 set height or
 * weight and then call onBodyInfoSelected, kind 10 sets career and calls onCareerSelected, and
 * other kinds do nothing.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.popupWindow.HeightPouWin;

public final class SBDemandPickerListener implements HeightPouWin.WHOnClickListener {

  private final SBDemandActivity activity;
  private final int pickerKind;

  public SBDemandPickerListener(SBDemandActivity activity, int pickerKind) {
    this.activity = activity;
    this.pickerKind = pickerKind;
  }

  @Override
  public void onSelected(String value, int index) {
    switch (this.pickerKind) {
      case 1:
        // The view and field are updated before the activity callback runs, so the callback sees
        // the new value.
        activity.sex_2_height_tv.setText(value);
        activity.height = value;
        activity.onBodyInfoSelected();
        break;
      case 2:
        activity.sex_2_weight_tv.setText(value);
        activity.weight = value;
        activity.onBodyInfoSelected();
        break;
      case 10:
        activity.career = value;
        activity.career_tv.setText(value);
        activity.onCareerSelected();
        break;
    }
  }
}
