/*
 * Handles the reply to deleting one row of the fragment's activity list: on success it shows a
 * fixed toast, removes the row at the stored position from dataList and notifies the adapter; on
 * failure it toasts the server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 活动 主页 列表 删除接口回调
 * @ref HomeActiveFragment
 */
public final class ActiveDeleteResponseCallback implements OnResponseListener {
    public final HomeActiveFragment activity;
    public final int position;

    public ActiveDeleteResponseCallback(HomeActiveFragment activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            Toaster.show(activity.activity, "\u5220\u9664\u6210\u529f");
            activity.dataList.remove(position);
            activity.adapter.notifyItemRemoved(position);
            // Rows after the removed one shift up and are rebound; removing the last row (position
            // equal to the new size) skips this step.
            if (position != activity.dataList.size()) {
                activity.adapter.notifyItemRangeChanged(position, activity.dataList.size() - position);
            }
        } else {
            String msg = bean.msg;
            Toaster.show(activity.activity, msg);
        }
    }
}
