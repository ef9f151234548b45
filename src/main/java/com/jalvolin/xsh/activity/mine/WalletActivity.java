/*
 * Shows the wallet screen: a two-column grid of recharge amounts, a numbered list of tip strings,
 * and a pay button whose label follows the chosen amount. initViews wires both lists and calls
 * loadRechargeList(true), whose response goes to WalletRechargeResponseListener. Taps on a price
 * cell go to WalletItemClickListener, and taps on the pay button go to
 * WalletPayMethodClickListener. The price adapter shares selectedPosition with these listeners,
 * and it stays -1 until a row is chosen. After a successful payment, WalletPayListener calls
 * loadRechargeList(false) to refresh the list without the first-load dialog.
 */
package com.jalvolin.xsh.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.mine.listener.WalletItemClickListener;
import app.mine.listener.WalletPayMethodClickListener;
import app.mine.listener.WalletRechargeResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.RechargeBean;
import com.jalvolin.xsh.bean.RechargeListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

@SuppressLint("UseCompatLoadingForDrawables")
public class WalletActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.wallte_top_view) public View wallteTopView;
    @BindView(R.id.balance_tv) public TextView balance_tv;
    @BindView(R.id.pay_tv) public TextView pay_tv;
    @BindView(R.id.price_rlv) public RecyclerView price_rlv;
    @BindView(R.id.tip_rlv) public RecyclerView tip_rlv;
    public BaseQuickAdapter<RechargeListBean, BaseViewHolder> priceAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> tipAdapter;
    /**
     * Holds the value stored under the current user's id plus "_w", and stays empty when no
     * account info exists.
     */
    public String savedWalletKey = "";
    /**
     * Adapter position of the highlighted price cell. -1 means none yet, which lets the first
     * bound row marked default claim the selection.
     */
    public int selectedPosition = -1;
    public RechargeBean selectedRecharge;
    public PayMethodPouWin payMethodPopup;

    /**
     * Opens the wallet through AppHelper.startActivityOf and passes no extras.
     */
    public static void start(Context context) {
        AppHelper.startActivityOf(context, WalletActivity.class);
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void initViews() {
        MobclickAgent.onEvent(activity,"My_Wallet");
        // Without account info the stored lookup is skipped, because the user id forms part of its
        // key.
        if(MFApplication.accountInfo != null){
            savedWalletKey = (String) SPUtils.get(MFApplication.accountInfo.getUserId() + "_w", "");
        }
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        // Sizes the top view from the status bar height read just above.
        ChangeViewUtils.setViewSize(wallteTopView, statusBarHeight, 0);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        price_rlv.setLayoutManager(gridLayoutManager);
        priceAdapter = new BaseQuickAdapter<RechargeListBean, BaseViewHolder>(R.layout.item_wallet_price_view) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void convert(BaseViewHolder baseViewHolder, RechargeListBean itemBean) {
                LinearLayout g_rl = baseViewHolder.getView(R.id.wallet_price_item_ly);
                int layoutPosition = baseViewHolder.getLayoutPosition();
                // This runs during binding and before the colours are picked, so a row whose
                // default is "1" is highlighted on its first bind. Once selectedPosition is set,
                // no later default row can take over. For an amount of 30 the pay button reads 支付
                // ¥ 30.
                if(itemBean.getDefault().equals("1") && selectedPosition == -1){
                    selectedPosition = layoutPosition;//是否为默认金额
                    pay_tv.setText(AppHelper.newStringBuilder("支付 ¥ ").append(itemBean.getAmount()).toString());
                }
                TextView realAmount = baseViewHolder.getView(R.id.item_realAmount_tv);
                TextView amount = baseViewHolder.getView(R.id.item_amount_tv);
                // Cells are recycled, so both branches set the background and both text colours.
                // The selected cell gets the filled background and white text, and every other
                // cell gets the plain background and color_333333.
                if(selectedPosition == layoutPosition){
                    g_rl.setBackground(mContext.getDrawable(R.drawable.shape_poup_filter_4_bg));
                    realAmount.setTextColor(getResources().getColor(R.color.white));
                    amount.setTextColor(getResources().getColor(R.color.white));
                }else{
                    g_rl.setBackground(mContext.getDrawable(R.drawable.shape_user_home_tag_bg));
                    realAmount.setTextColor(getResources().getColor(R.color.color_333333));
                    amount.setTextColor(getResources().getColor(R.color.color_333333));
                }
                realAmount.setText(itemBean.getRealAmount());
                amount.setText("¥" + itemBean.getAmount());
                // The gift row depends on whether giveAmount parses to a positive integer. "5"
                // sets its text and passes setGone true, while an empty value or "0" passes false.
                if(!TextUtils.isEmpty(itemBean.getGiveAmount()) && Integer.parseInt(itemBean.getGiveAmount()) > 0){
                    baseViewHolder.setText(R.id.item_giveAmount_tv, itemBean.getGiveAmount());
                    baseViewHolder.setGone(R.id.item_giveAmount_ll, true);
                }else{
                    baseViewHolder.setGone(R.id.item_giveAmount_ll, false);
                }
            }
        };
        priceAdapter.setOnItemClickListener(new WalletItemClickListener(this));
        price_rlv.setAdapter(priceAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        tip_rlv.setLayoutManager(linearLayoutManager);
        tipAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tip_view) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String itemBean) {
                int layoutPosition = baseViewHolder.getLayoutPosition();
                // Numbers tips from one: position 0 shows "1." and position 1 shows "2.".
                baseViewHolder.setText(R.id.item_tip_num_tv, layoutPosition + 1 + ".");
                baseViewHolder.setText(R.id.item_tip_tv, itemBean);
            }
        };
        tip_rlv.setAdapter(tipAdapter);

        loadRechargeList(true);
        pay_tv.setOnClickListener(new WalletPayMethodClickListener(this));
    }

    /**
     * Posts an empty parameter map to the recharge endpoint through requestFactory. isShowDialog
     * goes to both ProgressObserver and WalletRechargeResponseListener: initViews passes true, and
     * a successful payment passes false.
     */
    public final void loadRechargeList(boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        ProgressObserver<RechargeBean> observer = new ProgressObserver<>(new WalletRechargeResponseListener(this, isShowDialog ),activity,isShowDialog);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().recharge(requestFactory.createRequestBody(params)), observer);
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view){
        // Only the back button is bound to this handler, and it closes the screen.
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
