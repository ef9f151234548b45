package com.jalvolin.xsh.activity;

import android.content.Intent;

import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imkit.RongIM;

/**
 * Ends the local session.
 */
public class SettingActivity$4 implements Runnable {
  public final SettingActivity activity;

  public SettingActivity$4(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run(
  ) {
    // It resets global session fields, logs out of RongIM, and wipes preferences and cache before
    // opening the login screen.
    MFApplication.gender = "";
    MFApplication.provinceId = "0";
    MFApplication.districtId = "0";
    MFApplication.latitude = "0";
    MFApplication.longitude = "0";
    MFApplication.cityId = "0";
    MFApplication.balance = "0";
    MFApplication.isInitialized = false;
    MFApplication.accountInfo = null;
    RongIM.getInstance().logout();
    SPUtils.remove(MFApplication.instance, "userId");
    SPUtils.clear(MFApplication.instance);
    // 清空缓存数据
    ACache.get(MFApplication.instance).clear();
    Intent intent = new Intent();
    intent.setClass(activity.activity, LoginSplashActivity.class);
    // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to logged-in
    // screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
  }
}
