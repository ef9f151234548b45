package com.jalvolin.xsh.activity.mine;

import android.view.View;

/**
 * Click handler that does nothing. The activity passed in is not kept.
 */
public class MyAvatarActivity$2 implements View.OnClickListener {
  public MyAvatarActivity$2(MyAvatarActivity activity) {
  }

  @Override
  public void onClick(View v) {
  }
}
