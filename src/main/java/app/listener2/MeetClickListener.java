package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetFragment;

/**
 * Click handler that reloads the MeetFragment through loadTabs.
 */
public final class MeetClickListener implements View.OnClickListener {
    public final MeetFragment fragment;
    // 构造函数：接收MeetFragment
    public MeetClickListener(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTabs();
    }
}
