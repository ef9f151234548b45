/*
 * Run from ReportActivity.ImageUploadCallback: closes the activity's loading dialog first, then
 * submits the report through that same activity.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ReportActivity;

/**
 * 关闭加载弹窗并提交举报
 */
public final class DismissDialogRunnable implements Runnable
{
    public final ReportActivity.ImageUploadCallback owner;

    public DismissDialogRunnable(ReportActivity.ImageUploadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        ReportActivity.ImageUploadCallback mOwner = owner;
        mOwner.activity.dismissDialog();
        mOwner.activity.submitReport();
    }
}
