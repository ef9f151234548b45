/*
 * Retry click handler that calls MeetPage21Fragment.loadList(true) without changing page. The
 * retry view appears only when page is 1.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;

public final class Page21RetryClickListener implements View.OnClickListener {
    public final MeetPage21Fragment fragment;

    public Page21RetryClickListener(MeetPage21Fragment f) {
        fragment = f;
    }
    @Override
    public void onClick(View v) {
        fragment.loadList(true);
    }
}
