package com.jalvolin.xsh.home;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * Dialog callback. Confirming reloads the fragment's data, and the verify choice opens real-name
 * verification.
 */
public class HomeNewestFragment$2 implements DialogUtils.onSureCancelClick {
  public final HomeNewestFragment fragment;

  public HomeNewestFragment$2(HomeNewestFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSure() {
    this.fragment.loadData();
  }
  
  @Override
  public void onCancel() {
    // The empty-string prefix turns the int into text, so 3 becomes "3".
    RealVerifyActivity.start(this.fragment.activity, "" + MFApplication.unreadCount);
  }
}
