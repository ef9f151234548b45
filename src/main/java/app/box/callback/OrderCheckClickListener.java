/*
 * When tapped, submits activity.orderNo to the open-box endpoint through a ProgressObserver. The
 * response goes to OpenBoxResponseListener, which receives the same dialog so it can dismiss it on
 * success.
 */
package app.box.callback;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.OpenBoxBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import app.text.AppHelper;

import java.util.HashMap;
import java.util.Map;

/** 提交订单号，成功后展示盒子信息 */
public final class OrderCheckClickListener implements View.OnClickListener {

  private final BoxHomeActivity activity;
  private final Dialog dialog;

  public OrderCheckClickListener(BoxHomeActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Map<String, String> map = new HashMap<>();
    // orderNo is read at click time, so it must already be set; PurchaseVipResponseListener sets
    // it when the order is created, and a successful open resets it to empty.
    map.put("orderNo", activity.orderNo);
    RequestFactory requestFactory = activity.requestFactory;
    ProgressObserver<OpenBoxBean> observer =
        new ProgressObserver<>(
            new OpenBoxResponseListener(activity, dialog), activity.activity, true);
    AppHelper.requestWithProgress(
        requestFactory,
        RetrofitHttpUtil.getApiService().openBox(requestFactory.createRequestBody(map)),
        observer);
  }
}
