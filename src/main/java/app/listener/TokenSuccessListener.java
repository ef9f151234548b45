/*
 * Handles the RongCloud token reply: it caches the token bean under "rong_token" in the activity's
 * cache, then connects the shared RongCloud client with the token string, so the bean is stored
 * even if connect throws.
 */
package app.listener;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.TokenBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.RongCloudAppContext;

public final class TokenSuccessListener implements OnResponseListener {
    public final BaseActivity activity;

    public TokenSuccessListener(BaseActivity baseActivity){
        activity = baseActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        BaseActivity baseActivity = activity;
        TokenBean rongCloudBean = (TokenBean) value;
        baseActivity.cache.put("rong_token", rongCloudBean);
        RongCloudAppContext.RongCloudAppHolder.instance.connect(rongCloudBean.getToken());
    }
}
