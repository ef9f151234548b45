/*
 * Click handler that calls loadData(true) on the meet page. Unlike the swipe refresh, it does not
 * reset page to 1.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageReloadListener implements View.OnClickListener {
    public final MeetPageFragment fragment;

    public MeetPageReloadListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }
}
