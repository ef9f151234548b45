/*
 * Closes a verification dialog on UserHomeActivity, first logging an analytics event chosen by the
 * profile's sex.
 */
package app.mine.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 弹窗关闭点击监听，按性别统计后关闭弹窗
 */
public final class VerifyDialogClickListener2 implements View.OnClickListener
{
    public final UserHomeActivity activity;
    public final AccountInfoBean  info;   //用户个人信息
    public final Dialog           dialog;

    public VerifyDialogClickListener2(UserHomeActivity activity, AccountInfoBean info, Dialog dialog)
    {
        this.activity = activity;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        UserHomeActivity mActivity = activity;

        // Sex "1" logs the male close event; every other value logs the female one, and the dialog
        // is dismissed after either.
        if( info.getSex().equals( "1" ) )
        {
            MobclickAgent.onEvent( mActivity.activity, "Verify_M_Clo_Up" );
        }
        else
        {
            MobclickAgent.onEvent( mActivity.activity, "Verify_F_Clo_Up" );
        }
        dialog.dismiss();
    }
}
