/*
 * Finishes the city center activity on click; like the back listener, it does nothing but call
 * finish.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.CityCenterActivity;

/**
 * 城市中心用户关闭监听器
 * @ref CityCenterActivity
 */
public final class CityCenterCloseListener implements View.OnClickListener {
    public final CityCenterActivity activity;

    public CityCenterCloseListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
