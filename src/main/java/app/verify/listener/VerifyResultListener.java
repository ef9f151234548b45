/*
 * Updates RealVerifyActivity's result screen from the verification status returned by the server.
 * The status string is parsed as an int and selects one of three displays. The step field is set
 * to 3 on success and 2 on failure.
 */
package app.verify.listener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.bean.VerifyResultBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.umeng.analytics.MobclickAgent;

public final class VerifyResultListener implements OnResponseListener<VerifyResultBean> {
    public final RealVerifyActivity activity;


    public VerifyResultListener(RealVerifyActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(VerifyResultBean result) {

        if (result != null) {
            // parseInt throws NumberFormatException on a non-numeric status. A status of 0, or one
            // below -1, matches no branch and leaves the screen unchanged.
            int state = Integer.parseInt(result.getVerifyStatus());
            // Success turns the third step's line, label and badge white, shows the success icon,
            // relabels the next button as done and logs a sex-specific success event.
            if (state == 1) {
                activity.verify_status_tv.setText("认证通过");
                activity.verify_msg_tv.setText("恭喜你，已完成真人认证");
                activity.third_step_line.setBackgroundColor(Color.parseColor("#ffffff"));
                activity.third_step_tv.setTextColor(Color.parseColor("#ffffff"));
                activity.third_tv.setBackgroundResource(R.drawable.shape_ffffff);
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_success);
                activity.next_tv.setText("完成");
                activity.step = 3;
                if(activity.sex.equals("1")){
                    MobclickAgent.onEvent(activity.activity,"Verify_M_Seccess");
                }else{
                    MobclickAgent.onEvent(activity.activity,"Verify_F_Seccess");
                }
            } else if (state == -1) {
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                activity.verify_status_tv.setText("未认证");
                activity.verify_msg_tv.setText("很抱歉，未完成真人认证");
                activity.step = 2;
                activity.next_tv.setText("再识别一次");
                activity.real_verify_tv.setVisibility(View.VISIBLE);
            } else if (state > 1) {
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                activity.verify_status_tv.setText("认证未通过");
                activity.verify_msg_tv.setText("很抱歉，未完成真人认证");
                activity.step = 2;
                activity.next_tv.setText("再识别一次");
                activity.real_verify_tv.setVisibility(View.VISIBLE);
            }
        } else {
            // A null result shows the generic app error toast.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
