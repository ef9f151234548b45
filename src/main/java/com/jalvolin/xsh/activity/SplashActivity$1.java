package com.jalvolin.xsh.activity;

import android.view.View;

import com.jalvolin.xsh.application.MySDK;
import com.jalvolin.xsh.utils.SPUtils;

public class SplashActivity$1 implements View.OnClickListener {
  public final SplashActivity activity;

  public SplashActivity$1(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(
      View v
  ) {
    // SDK init runs only after consent. The consent is stored so later launches skip the dialog,
    // and loading starts after both.
    MySDK.init(activity);
    SPUtils.putDefault("user_private_agree", "is_agree");
    activity.loadAndNavigate();
  }
}
