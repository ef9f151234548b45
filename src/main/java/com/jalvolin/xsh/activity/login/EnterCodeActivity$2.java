package com.jalvolin.xsh.activity.login;

import android.os.CountDownTimer;

/**
 * Resend countdown of EnterCodeActivity: while it runs the resend button shows the seconds left and
 * no new code can be asked for.
 */
public class EnterCodeActivity$2 extends CountDownTimer {
    public final EnterCodeActivity activity;

    public EnterCodeActivity$2(EnterCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.counting = true;
        activity.get_code_tv.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.get_code_tv.setText("重新获取");
    }
}
