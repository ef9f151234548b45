/*
 * Handles the response to deleting the post at a fixed adapter position in NewsPageActivity. On
 * success it dismisses findDetailPopup if it exists, shows a fixed toast, removes the item from
 * newsList and notifies the adapter; on failure it shows the server's msg.
 */
package app.news.callback;

import android.widget.PopupWindow;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class NewsPageDeleteResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;
    /**
     * Fixed when the listener is built, so newsList must keep its order while the request is
     * pending.
     */
    public final int position;

    public NewsPageDeleteResponseListener(NewsPageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            PopupWindow popupWindow = activity.findDetailPopup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            Toaster.show(activity.getApplicationContext(), "\u5220\u9664\u6210\u529f");
            activity.newsList.remove(position);
            activity.adapter.notifyItemRemoved(position);
            // Later items shift down and are rebound: removing position 2 from a list that then
            // holds 5 items refreshes positions 2 to 4, and removing the last item needs no range
            // update.
            if (position != activity.newsList.size()) {
                activity.adapter.notifyItemRangeChanged(position, activity.newsList.size() - position);
            }
        } else {
            activity.showToast(bean.msg);
        }
    }
}
