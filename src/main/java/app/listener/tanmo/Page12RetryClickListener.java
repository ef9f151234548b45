/*
 * Retry click handler that calls MeetPage12Fragment.loadData(true) without touching pageIndex. The
 * response handler only offers this retry when pageIndex is 1.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12RetryClickListener implements View.OnClickListener {
    public final MeetPage12Fragment fragment;

    public Page12RetryClickListener(MeetPage12Fragment f) {
        fragment = f;
    }
    // 重写onClick
    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }
}
