/*
 * Applies the result of a follow or unfollow request on UserHomeActivity. The activity's
 * initialized flag, set by UserHomeInfoCallback from the profile's followed field, decides which
 * way the toggle went. A successful reply flips the flag, moves the count in unusedIndex by one,
 * and restyles the icon and number. A failed reply only shows the message.
 */
package app.mine.listener;

import android.graphics.Color;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 关注其他用户成功回调
 */
public final class FollowToggleCallback implements OnResponseListener
{
    public final UserHomeActivity activity;

    public FollowToggleCallback(UserHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resp)
    {
        UserHomeActivity mActivity = activity;
        ResponseBean     mData     = (ResponseBean) resp;

        if( mData.isSuccess() )
        {
            // initialized true means the viewer was following, so success here means the follow
            // was removed.
            if( mActivity.initialized ) //取消关注
            {
                mActivity.initialized = false;
                mActivity.followed_iv.setImageResource( R.drawable.ic_data_likes ); //是否被关注（未关注）
                // Example: a count of 12 becomes 11, and the text view shows "11".
                mActivity.unusedIndex--;
                mActivity.followed_num_tv.setText( "" + mActivity.unusedIndex );
                mActivity.followed_num_tv.setTextColor( Color.parseColor( "#FFFFFF" ) ); //被关注数字样式（未关注）
            }
            else //关注
            {
                mActivity.initialized = true;
                mActivity.followed_iv.setImageResource( R.drawable.ic_data_likes_s ); //是否被关注（已关注）
                mActivity.unusedIndex++;
                mActivity.followed_num_tv.setText( "" + mActivity.unusedIndex );
                mActivity.followed_num_tv.setTextColor( Color.parseColor( "#ED4545" ) ); //被关注数字样式（已关注）
            }
        }
        else
        {
            mActivity.showToast( mData.msg );
        }
    }
}
