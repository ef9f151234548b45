/*
 * Closes the city center screen on click by finishing the activity it holds.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.CityCenterActivity;

/**
 * 城市中心用户返回监听器
 * @ref CityCenterActivity
 */
public final class CityCenterBackListener implements View.OnClickListener {
    public final CityCenterActivity activity;

    public CityCenterBackListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
