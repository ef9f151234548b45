package com.jalvolin.xsh.activity;

import android.view.View;

/**
 * Cancel action for the logout dialog. It does nothing itself and is only wrapped by
 * CommSureDialog.CancelClickListener.
 */
public class SettingActivity$3 implements View.OnClickListener {
  public SettingActivity$3(SettingActivity activity) {
  }

  @Override
  public void onClick(
      View v
  ) {
  }
}
