package com.jalvolin.xsh.activity.mine;

import android.view.View;

/**
 * Click handler that does nothing. The activity passed in is not kept.
 */
public class MyPhotoActivity$2 implements View.OnClickListener {
  public MyPhotoActivity$2(MyPhotoActivity activity) {
  }

  @Override
  public void onClick(View v) {
  }
}
