/*
 * On click, logs an analytics event for the verify button, using a separate event id when sex is
 * "1". It then starts RealVerifyActivity with that sex and finishes the verify center.
 */
package app.verify.listener;

import android.view.View;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.activity.verify.VerifyCenterActivity;
import com.umeng.analytics.MobclickAgent;

public final class VerifyButtonClickListener implements View.OnClickListener {
    public final VerifyCenterActivity activity;
    public final String sex;


    public VerifyButtonClickListener(VerifyCenterActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public final void onClick(View v) {
        if(sex.equals("1")){
            MobclickAgent.onEvent(activity.activity,"Verify_M_Button");
        }else{
            MobclickAgent.onEvent(activity.activity,"Verify_F_Button");
        }
        RealVerifyActivity.start(activity.activity, sex);
        activity.finish();
    }
}
