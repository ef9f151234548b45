/*
 * Stores freshly fetched account info on VipActivity and on the shared MFApplication.accountInfo,
 * then redraws the VIP level. A null response leaves both unchanged and skips the redraw.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 获取账户信息成功回调
 */
public final class VipInfoCallback implements OnResponseListener
{
    public final VipActivity activity;

    public VipInfoCallback(VipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resp)
    {
        VipActivity      mActivity = activity;
        AccountInfoBean  mData     = (AccountInfoBean) resp;

        if( mData != null )
        {
            mActivity.accountInfo = mData;
            // Both are assigned before refreshVipState runs, so the redraw sees the new data.
            MFApplication.accountInfo = mData;

            //VIP 界面等级展现
            mActivity.refreshVipState();
        }
    }
}
