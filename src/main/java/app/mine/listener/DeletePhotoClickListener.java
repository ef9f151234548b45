/*
 * Sends a delete request for the photo that PhotoActivity is showing when the delete text view is
 * tapped; the reply goes through ProgressObserver to DeletePhotoCallback, which closes the screen
 * on success.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.PhotoActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import java.util.Map;

import app.text.AppHelper;

/**
 * 删除按钮点击事件
 */
public final class DeletePhotoClickListener implements View.OnClickListener
{
    public final PhotoActivity activity;

    public DeletePhotoClickListener(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        PhotoActivity mActivity = activity;

        // Clicks from any other view id do nothing.
        if( v.getId() == R.id.delete_tv )
        {
            // The photo is picked by the activity's position index into photoDataList, so position
            // must be a valid index when the button is tapped.
            Map<String, String> params = AppHelper.singletonHashMap( "photoId", mActivity.photoDataList.get( mActivity.position ).getPhotoId() );
            RequestFactory factory = mActivity.requestFactory;
            ProgressObserver observer = new ProgressObserver<>( new DeletePhotoCallback( mActivity ), mActivity.activity, true );
            factory.toSubscribe( RetrofitHttpUtil.getApiService().deletePhoto( factory.createRequestBody( params ) ), observer );
        }
    }
}
