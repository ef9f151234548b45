/*
 * Retry click handler that calls MeetPage13Fragment.loadList(true) and leaves page unchanged. The
 * retry view is only shown when page is 1.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;

public final class Page13RetryClickListener implements View.OnClickListener {
    public final MeetPage13Fragment fragment;

    public Page13RetryClickListener(MeetPage13Fragment f) {
        fragment = f;
    }
    // 重写onClick
    @Override
    public void onClick(View v) {
        fragment.loadList(true);
    }
}
