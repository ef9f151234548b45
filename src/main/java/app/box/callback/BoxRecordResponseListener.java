/*
 * Builds a flipping ticker of box records in BoxHomeActivity's flipper. For each record it
 * inflates one item view and sets its content text, and when an avatar URL is present it loads
 * that with a circular crop. It then adds the view, and starts flipping after the loop. A null or
 * empty record list hides the flipper instead.
 */
package app.box.callback;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.BoxBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class BoxRecordResponseListener implements OnResponseListener<BoxBean> {

  private final BoxHomeActivity activity;

  public BoxRecordResponseListener(BoxHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BoxBean bean) {
    if (bean != null && bean.getRecord() != null && bean.getRecord().size() > 0) {
      activity.flipper.setVisibility(View.VISIBLE);
      for (int i = 0; i < bean.getRecord().size(); i++) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity.activity).inflate(R.layout.item_box_flipper, null);
        ImageView iv = view.findViewById(R.id.item_flipper_iv);
        TextView tv = view.findViewById(R.id.item_flipper_tv);
        tv.setText(bean.getRecord().get(i).getContent());
        if (!TextUtils.isEmpty(bean.getRecord().get(i).getAvatar())) {
          try {
            // The avatar load is skipped once the activity is finishing, and any exception from it
            // is swallowed, so the item is still added showing its text.
            if (activity.activity != null && !activity.isFinishing()) {
              Glide.with(activity.activity)
                  .load(bean.getRecord().get(i).getAvatar())
                  .apply(RequestOptions.circleCropTransform())
                  .into(iv);
            }
          } catch (Exception e) {
            // 忽略头像加载异常
          }
        }
        // addView appends to whatever the flipper already holds, so calling this again adds the
        // records after the existing ones.
        activity.flipper.addView(view);
      }
      activity.flipper.startFlipping();
    } else {
      activity.flipper.setVisibility(View.GONE);
    }
  }
}
