/*
 * Closes the avatar screen when its close control is tapped, by finishing the held
 * MyAvatarActivity.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.activity.mine.MyAvatarActivity;

/**
 * MyAvatarActivity 关闭按钮点击
 */
public final class AvatarCloseClickListener implements View.OnClickListener {
    /**
     * The activity this control closes; the clicked view itself is never used.
     */
    public final MyAvatarActivity activity;

    public AvatarCloseClickListener(MyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
