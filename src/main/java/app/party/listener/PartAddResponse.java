/*
 * Applies a list page result to the activity's adapter: loadType 1 replaces the rows, any other
 * value appends them, and a null result shows an error toast.
 */
package app.party.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.BlacklistData;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.party.PartAddActivity;

/**
 * 列表加载响应.
 */
public final class PartAddResponse implements OnResponseListener {

    public final PartAddActivity activity;

    public final int loadType;

    public PartAddResponse(PartAddActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(Object object) {
        BlacklistData data = (BlacklistData) object;
        if (data != null) {
            if (loadType == 1) {
                // A null or empty list leaves the current rows in place.
                if (data.getList() != null && data.getList().size() != 0) {
                    activity.adapter.setNewData(data.getList());
                }
            } else {
                // Clears the pending load-more state before rows are added or the end is marked.
                activity.adapter.loadMoreComplete();
                if (data.getList() != null && data.getList().size() != 0) {
                    activity.adapter.addData(data.getList());
                } else {
                    // An empty page ends load-more.
                    activity.adapter.loadMoreEnd(false);
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
