/*
 * Click handler that hides the invitation view and its close button on the meet page, then saves
 * the current time as text under the default preference key "icInvitationTime".
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetPageFragment;
import com.jalvolin.xsh.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class InvitationCloseListener implements View.OnClickListener {
    public final MeetPageFragment fragment;

    public InvitationCloseListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MeetPageFragment fragment = this.fragment;
        fragment.ic_invitation.setVisibility(View.GONE);
        fragment.ic_option_close.setVisibility(View.GONE);
        // The time is formatted as yyyy-MM-dd HH:mm:ss with the default locale and time zone, on a
        // 24-hour clock.
        SPUtils.putDefault("icInvitationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
