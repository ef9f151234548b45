/*
 * Handles the server reply to a set-cover request for PhotoActivity: a successful ResponseBean
 * toasts and closes the screen, otherwise the server's message is shown and the screen stays open.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.PhotoActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 设置相册为封面成功回调
 */
public final class CoverSetCallback implements OnResponseListener
{
    public final PhotoActivity activity;

    public CoverSetCallback(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resp)
    {
        PhotoActivity mActivity = activity;
        ResponseBean  mData     = (ResponseBean) resp;

        if( mData.isSuccess() )
        {
            // The application context is used because the activity is finished on the next line.
            Toaster.show( mActivity.getApplicationContext(), "设置封面成功" );
            mActivity.finish();
        }
        else
        {
            mActivity.showToast( mData.msg );
        }
    }
}
