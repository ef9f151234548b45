/*
 * Applies one page of blacklist results to the activity's adapter, and pageType decides whether
 * the rows replace or extend the list.
 */
package app.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BlacklistActivity;
import com.jalvolin.xsh.bean.BlacklistData;
import com.jalvolin.xsh.http.OnResponseListener;

public final class BlacklistPageListener implements OnResponseListener {
    public final BlacklistActivity activity;
    public final int pageType;

    public BlacklistPageListener(BlacklistActivity blacklistActivity, int type){
        activity = blacklistActivity;
        pageType = type;
    }

    @Override
    public final void onSuccess(Object value) {
        BlacklistActivity blacklistActivity = activity;
        int type = pageType;
        BlacklistData blacklistBean = (BlacklistData) value;

        if (blacklistBean != null) {
            // Type 1 is a first load or refresh: a non-empty list replaces the adapter data, while
            // an empty list leaves the old rows on screen.
            if (type == 1) {
                if (blacklistBean.getList() != null && blacklistBean.getList().size() != 0) {
                    blacklistActivity.adapter.setNewData(blacklistBean.getList());
                }
            } else {
                // Any other type is a load-more reply; loadMoreComplete runs first so the footer
                // resets, and an empty page then calls loadMoreEnd(false) to mark the end of the
                // list.
                blacklistActivity.adapter.loadMoreComplete();
                if (blacklistBean.getList() != null && blacklistBean.getList().size() != 0) {
                    blacklistActivity.adapter.addData(blacklistBean.getList());
                } else {
                    blacklistActivity.adapter.loadMoreEnd(false);
                }
            }

        } else {
            // A null bean only shows the generic error toast and leaves the adapter data
            // untouched.
            blacklistActivity.showToast(blacklistActivity.getResources().getString(R.string.app_error));
        }
    }
}
