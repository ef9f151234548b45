/*
 * Applies a delete reply to the newest news list: on success it shows a fixed toast, removes the
 * row at the stored position from newsList and notifies the adapter; a failed reply toasts the
 * server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 同城界面 新鲜列表 删除
 * @ref HomeNewestFragment
 */
public final class NewestDeleteResponseCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;
    public final int position;

    /**
     * position must still match the row in newsList when the response arrives.
     */
    public NewestDeleteResponseCallback(HomeNewestFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            Toaster.show(fragment.activity, "\u5220\u9664\u6210\u529f");
            fragment.newsList.remove(position);
            fragment.newsAdapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound. For example, removing position 2 from 6 rows
            // leaves 5, so rows 2 to 4 (count 3) are refreshed; removing the last row skips this.
            if (position != fragment.newsList.size()) {
                fragment.newsAdapter.notifyItemRangeChanged(position, fragment.newsList.size() - position);
            }
        } else {
            String msg = bean.msg;
            Toaster.show(fragment.activity, msg);
        }
    }
}
