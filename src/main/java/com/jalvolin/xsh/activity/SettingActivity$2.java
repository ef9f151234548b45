package com.jalvolin.xsh.activity;

import android.view.View;

import app.listener.SettingResultListener;

import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import java.util.HashMap;

public class SettingActivity$2 implements View.OnClickListener {
  public final SettingActivity activity;

  public SettingActivity$2(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(
      View v
  ) {
    HashMap<String, String> paramMap = new HashMap<>();
    RequestFactory requestFactory = activity.requestFactory;
    ProgressObserver observer = new ProgressObserver<>(new SettingResultListener(activity), activity.activity, true);

    // Sends logout with an empty parameter map passed through createRequestBody. SettingResultListener
    // handles the response while a progress indicator shows.
    requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().logout(requestFactory.createRequestBody(paramMap)), observer);
  }
}
