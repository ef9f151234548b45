/*
 * Handles the reply to the delete request that DeletePhotoClickListener sends: success toasts and
 * finishes PhotoActivity, failure shows the server's msg and leaves the screen open.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.PhotoActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 删除相册成功回调
 */
public final class DeletePhotoCallback implements OnResponseListener
{
    public final PhotoActivity activity;

    public DeletePhotoCallback(PhotoActivity activity)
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
            // Toasts through the application context since the activity finishes right after.
            Toaster.show( mActivity.getApplicationContext(), "删除成功" );
            mActivity.finish();
        }
        else
        {
            mActivity.showToast( mData.msg );
        }
    }
}
