/*
 * Finishes deleting one city center item. On success it shows a toast and removes the item at the
 * position captured at construction from listItems and from the adapter; on failure it shows the
 * server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Objects;

public final class CityDeleteResponseListener implements OnResponseListener {
    public final CityCenterActivity activity;
    public final int position;

    public CityDeleteResponseListener(CityCenterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object response) {
        CityCenterActivity activity = this.activity;
        int position = this.position;
        CityCenterActivity activity2 = activity;
        int position2 = position;
        ResponseBean<Object> result = (ResponseBean<Object>) response;
        Objects.requireNonNull(activity2);
        if (result.isSuccess()) {
            Toaster.show(activity2.getApplicationContext(), "删除成功");
            // Removal shifts later items down, so the rows after it are rebound. With 5 items and
            // position 1, the size becomes 4 and rows 1 to 3 are refreshed; deleting the last row
            // makes position equal the size and skips this step.
            activity2.listItems.remove(position2);
            activity2.adapter.notifyItemRemoved(position2);
            if (position2 != activity2.listItems.size()) {
                activity2.adapter.notifyItemRangeChanged(position2, activity2.listItems.size() - position2);
                return;
            }
            return;
        }
        activity2.showToast(result.msg);
    }
}
