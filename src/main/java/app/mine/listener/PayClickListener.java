/*
 * Turns a chosen payment method on VipActivity into a VIP purchase request. The VIP level is read
 * from the selected entry of vipPrivilegeBean's list and stored on the activity. Known levels are
 * logged as an analytics event. The level is then sent with the method to requestVipPurchase, and
 * VipPayListener receives the reply together with the same method.
 */
package app.mine.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.text.AppHelper;

/**
 * VIP支付方式监听
 */
public final class PayClickListener implements PayMethodPouWin.PayOnClickListener
{
    public final VipActivity activity;

    public PayClickListener(VipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPayMethodChosen(String paymentMethod)
    {
        VipActivity mActivity = activity;

        // selectedPosition -1 falls back to the first list entry's level. vipStatus is written
        // here even when the method turns out to be empty below.
        if (mActivity.selectedPosition != -1) {
            mActivity.vipStatus = mActivity.vipPrivilegeBean.getList().get(mActivity.selectedPosition).getVipLevel();
        } else {
            mActivity.vipStatus = mActivity.vipPrivilegeBean.getList().get(0).getVipLevel();
        }

        if( TextUtils.isEmpty( paymentMethod ) )
        {
            return;
        }
        // A level of "0" stops here without logging or sending a request.
        if( mActivity.vipStatus.equals( "0" ) )
        {
            return;
        }

        String vipStatus = mActivity.vipStatus;
        switch( vipStatus )
        {
            case "3": //月费VIP
                MobclickAgent.onEvent( mActivity.activity, "Pay_Mon" );
                break;
            case "4": //季费VIP
                MobclickAgent.onEvent( mActivity.activity, "Pay_Season" );
                break;
            case "6": //年费VIP
                MobclickAgent.onEvent( mActivity.activity, "Pay_Year" );
                break;
        }

        // Levels other than 3, 4 and 6 skip the analytics event but still reach this request.
        // inviteId is added only when userId is non-empty.
        Map<String, String> params = AppHelper.pairHashMap("payMethod", paymentMethod, "vipLevel", vipStatus);
        if( !TextUtils.isEmpty( mActivity.userId ) )
        {
            params.put( "inviteId", mActivity.userId );
        }
        mActivity.requestFactory.requestVipPurchase( params, new ProgressObserver<>( new VipPayListener( mActivity, paymentMethod ), mActivity.activity, true ) );
    }
}
