/*
 * On confirmation in the sex-choice dialog, logs a MobclickAgent analytics event chosen by
 * sexValue: "1" logs one event, "2" the other, and any other value logs nothing.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.SexChooseActivity;
import com.jalvolin.xsh.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public final class SexConfirmListener implements DialogUtils.onSureClick {

  private final SexChooseActivity activity;

  public SexConfirmListener(SexChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    if (activity.sexValue.equals("1")) {
      MobclickAgent.onEvent(activity.activity, "Sex_Selent_M");
    } else if (activity.sexValue.equals("2")) {
      MobclickAgent.onEvent(activity.activity, "Sex_Selent_F");
    }
  }
}
