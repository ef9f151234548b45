/*
 * Moves the setup flow past step one. When skipStepTwo is set it submits at once. Otherwise it
 * switches to step 2, relabels the next button and swaps the step-one layout for the step-two
 * layout.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.SBDemandActivity;

/**
 * 是否进入第二步
 */
public final class SBDemandStepRunnable implements Runnable {
    public final SBDemandActivity activity;

    public SBDemandStepRunnable(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void run() {
        if (activity.skipStepTwo) {
            activity.submitDemand();
        } else {
            activity.step = 2;
            activity.next_tv.setText("完成");
            activity.login_empty_tv.setVisibility(View.VISIBLE);
            activity.step_1_ll.setVisibility(View.GONE);
            activity.step_2_ll.setVisibility(View.VISIBLE);
        }
    }
}
