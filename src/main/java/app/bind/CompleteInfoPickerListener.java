/*
 * Applies a choice from the shared HeightPouWin picker to CompleteInfoActivity, and pickerKind
 * says which attribute it is. Each handled kind stores a value on the activity and shows it in the
 * matching view. Kind 5 and any number outside 1 to 9 are ignored.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.popupWindow.HeightPouWin;

public final class CompleteInfoPickerListener implements HeightPouWin.WHOnClickListener {

  private final CompleteInfoActivity activity;
  private final int pickerKind;

  public CompleteInfoPickerListener(CompleteInfoActivity activity, int pickerKind) {
    this.activity = activity;
    this.pickerKind = pickerKind;
  }

  @Override
  public void onSelected(String value, int index) {
    switch (this.pickerKind) {
      case 1:
        activity.height = value;
        // Height and weight store the bare number and add the unit only to the displayed text.
        activity.height_tv.setText(value + "cm");
        break;
      case 2:
        activity.weight = value;
        activity.weight_tv.setText(value + "kg");
        break;
      case 3:
        // Smoke and drink store the picker index as a string code rather than the label, so index
        // 1 becomes "1", while the view shows the label itself.
        activity.smoke = index + "";
        activity.smoke_tv.setText(value);
        break;
      case 4:
        activity.drink = index + "";
        activity.drink_tv.setText(value);
        break;
      case 6:
        activity.disposition = value;
        activity.disposition_tv.setText(value);
        break;
      case 7:
        activity.education = value;
        activity.education_tv.setText(value);
        break;
      case 8:
        activity.purpose = value;
        activity.purpose_tv.setText(value);
        break;
      case 9:
        activity.salary = value;
        activity.salary_tv.setText(value);
        break;
      default:
        break;
    }
  }
}
