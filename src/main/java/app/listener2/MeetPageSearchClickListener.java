/*
 * Click handler that reloads the meet page with loadData(true) only when the fragment's type is
 * non-null and non-empty. Otherwise the click does nothing, and the page counter is never changed
 * here.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageSearchClickListener implements View.OnClickListener {
    public final MeetPageFragment fragment;

    public MeetPageSearchClickListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MeetPageFragment fragment = this.fragment;
        if (!TextUtils.isEmpty(fragment.type)) {
            fragment.loadData(true);
        }
    }
}
