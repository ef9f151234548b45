/*
 * Called by the quick adapter when the list needs its next page; it asks ImpressionActivity to
 * load impressions for the following page number.
 */
package app.mine.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.ImpressionActivity;

/**
 * 印象页加载下一页。
 */
public final class ImpressionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ImpressionActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onLoadMoreRequested() {
        ImpressionActivity activity = this.activity;
        // The pre-increment changes activity.page before the call. With page 1 the request is for
        // page 2, and page stays 2 afterward even if that load fails.
        activity.loadImpressions(++activity.page, false);
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionLoadMoreListener(ImpressionActivity activity) {
        super();
        this.activity = activity;
    }
}
