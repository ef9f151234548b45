/*
 * Handles the slide-like response through one shared INSTANCE, which keeps no fields and so needs
 * no fragment reference. The result is cast to SlideLikeBean.
 */
package app.listener.tanmo;

import com.jalvolin.xsh.bean.SlideLikeBean;
import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;
import com.jalvolin.xsh.http.OnResponseListener;

public final class SlideLikeResponseListener implements OnResponseListener {
    public static final SlideLikeResponseListener INSTANCE = new SlideLikeResponseListener();

    @Override
    public void onSuccess(Object obj) {
        SlideLikeBean o = (SlideLikeBean) obj;
        int initPosition = MeetSex11Fragment.initialPosition;
    }
}
