/*
 * Handles the loading reply on the setup screen. It caches the reply under "main_loading", then
 * shows or hides head_ll depending on the application's userId. A null reply changes nothing.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class SBDemandLoadingListener implements OnResponseListener {
    public final SBDemandActivity activity;

    public SBDemandLoadingListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onSuccess(Object response) {
        LoadingBean data = (LoadingBean) response;
        if (data != null) {
            ACache.get(activity).put("main_loading", data);
            // Only userId "1" hides the section, and headHidden records the same choice as the
            // visibility. A null userId would throw.
            if (MFApplication.userId.equals("1")) {
                activity.head_ll.setVisibility(View.GONE);
                activity.headHidden = true;
            } else {
                activity.head_ll.setVisibility(View.VISIBLE);
                activity.headHidden = false;
            }
        }
    }
}
