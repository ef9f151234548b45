/*
 * Fills the RongIM user info cache from an IM list response. Each entry becomes a UserInfo with
 * its id, nickname and avatar, and the whole entry goes into the extra field as JSON. A null list
 * leaves the cache untouched.
 */
package app.listener2;

import android.net.Uri;

import com.jalvolin.xsh.bean.IMListBean;
import com.jalvolin.xsh.bean.ListBeans;
import com.jalvolin.xsh.fragment.MessageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.GsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public final class ImListResponseListener implements OnResponseListener {
    
    /**
     * A single shared instance; the listener keeps no state between responses.
     */
    public static final ImListResponseListener INSTANCE = new ImListResponseListener();

    @Override
    public final void onSuccess(Object bean) {
        IMListBean indexBean = (IMListBean) bean;
        int defaultValue = MessageFragment.DEFAULT_TYPE;
        List<ListBeans> list = indexBean.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ListBeans listBeans = list.get(i);
                UserInfo userInfo = new UserInfo(listBeans.getUserId(),
                        listBeans.getNickName(), 
                        Uri.parse(listBeans.getAvatar()));
                // The complete entry is serialized, so any field it carries can be read back from
                // the cached extra.
                userInfo.setExtra(GsonUtils.toJson(listBeans));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }
    }
}
