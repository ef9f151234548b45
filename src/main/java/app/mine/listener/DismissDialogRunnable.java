package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ReportActivity$4;

/**
 * 关闭加载弹窗并提交举报
 */
public final class DismissDialogRunnable implements Runnable
{
    public final ReportActivity$4 owner;

    public DismissDialogRunnable(ReportActivity$4 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        ReportActivity$4 mOwner = owner;
        // The loading dialog is closed first, and only then is the report submitted.
        mOwner.activity.dismissDialog();
        mOwner.activity.submitReport();
    }
}
