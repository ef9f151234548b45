/*
 * Click handler that makes MeetSex11Fragment request its meet list again through
 * requestMeetList(true). It sets no fragment state of its own.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;

public final class Sex11ClickListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;

    public Sex11ClickListener(MeetSex11Fragment f) {
        fragment = f;
    }
    // 重写onClick()
    @Override
    public void onClick(View v) {
        fragment.requestMeetList(true);
    }
}
