/*
 * Handles the server reply to a block request made from NewsPageActivity. On success it closes the
 * activity's home popup if one is open, shows a success toast and finishes the page. On failure it
 * shows the server's message and the page stays open.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class BlockUserCallback implements OnResponseListener {
    public final NewsPageActivity activity;

    public BlockUserCallback(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.isSuccess()) {
            if (activity.homePopup != null) {
                activity.homePopup.dismiss();
            }
            Toaster.show(activity.getApplicationContext(), "拉黑成功");
            activity.finish();
        } else {
            activity.showToast(responseBean.msg);
        }
    }
}
