/*
 * Fills the nickname box on the setup screen from the server's suggestion, moves the cursor to the
 * end and re-runs checkInput. A null reply shows the app's generic error string. An empty nickname
 * leaves the box as it was.
 */
package app.bind;

import android.text.TextUtils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.bean.NickNameData;
import com.jalvolin.xsh.http.OnResponseListener;

public final class SBDemandNickNameListener implements OnResponseListener {
    public final SBDemandActivity activity;

    public SBDemandNickNameListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onSuccess(Object response) {
        NickNameData data = (NickNameData) response;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getNickname())) {
                activity.nike_name_ed.setText(data.getNickname());
                // Placing the selection at the text length puts the cursor after the last
                // character.
                activity.nike_name_ed.setSelection(data.getNickname().length());
                activity.checkInput();
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
