package com.jalvolin.xsh.activity.mine;

import android.view.View;

/**
 * Click handler that requests permissions and picks an image for the grid position it was built
 * with.
 */
public class MyPhotoActivity$1 implements View.OnClickListener {
  public final MyPhotoActivity activity;

  public final int position;

  public MyPhotoActivity$1(MyPhotoActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    activity.requestPermissionsAndPick(position);
  }
}
