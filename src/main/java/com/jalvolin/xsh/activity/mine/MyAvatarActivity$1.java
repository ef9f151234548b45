package com.jalvolin.xsh.activity.mine;

import android.view.View;

/**
 * Click handler that starts avatar picking through pickAvatar.
 */
public class MyAvatarActivity$1 implements View.OnClickListener {
  public final MyAvatarActivity activity;

  public MyAvatarActivity$1(MyAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.pickAvatar();
  }
}
