package com.jalvolin.xsh.activity;

import android.view.View;

public class SplashActivity$2 implements View.OnClickListener {
  public final SplashActivity activity;

  public SplashActivity$2(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(
      View v
  ) {
    // Refusing only closes the splash. Nothing is stored, so the dialog appears again on the next
    // launch.
    activity.finish();
  }
}
