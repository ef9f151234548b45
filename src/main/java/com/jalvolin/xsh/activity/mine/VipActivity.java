/*
 * Shows the membership purchase page: a grid of price plans from the VipPrivilegeBean passed in by
 * start(), a grid of privileges, a scrolling strip of records and a button that opens the
 * payment-method popup. Account state comes from one of two places: MFApplication.accountInfo,
 * which refreshVipState renders, or a fresh request from loadVipInfo, which onResume repeats each
 * time the page comes back. The price adapter and the item click listener share selectedPosition
 * and defaultPosition through the activity's public fields. VipPayListener reports payment results
 * back by changing MFApplication.cityId and reloading the privilege list here.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.PayClickListener;
import app.mine.listener.VipInfoCallback;
import app.mine.listener.VipItemClickListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.PayListBean;
import com.jalvolin.xsh.bean.PrivilegeData;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VipActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public PayMethodPouWin payMethodWindow;
    public VipPrivilegeBean vipPrivilegeBean;
    public AccountInfoBean accountInfo;
    public BaseQuickAdapter<PayListBean, BaseViewHolder> priceAdapter;
    public BaseQuickAdapter<PrivilegeData, BaseViewHolder> privilegeAdapter;
    /**
     * Layout position of the highlighted plan; -1 means none is chosen yet, so the first bound row
     * flagged as default claims it.
     */
    public int selectedPosition = -1;
    /**
     * Layout position of the most recently bound row whose default flag is "1"; it changes only
     * when such a row is bound.
     */
    public int defaultPosition = 1;
    public String vipStatus = "0";
    /**
     * Filled from the account's user id by refreshVipState when that id is non-empty, and empty
     * otherwise.
     */
    public String userId = "";

    @BindView(R.id.vip_open_tv)
    public TextView vip_open_tv;
    @BindView(R.id.vip_time_tv)
    public TextView vip_time_tv;
    @BindView(R.id.vip_price)
    public TextView vip_price;
    @BindView(R.id.vip_price_rlv)
    public RecyclerView vip_price_rlv;
    @BindView(R.id.vip_privilege_rlv)
    public RecyclerView vip_privilege_rlv;

    @BindView(R.id.flipper)
    public ViewFlipper flipper;

    @Override
    public void initViews() {
        MobclickAgent.onEvent(activity, "Pay_Page");
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        // Read back from the "bean" extra that start() writes; it supplies the plan list, the
        // records strip and the payment methods.
        vipPrivilegeBean = (VipPrivilegeBean) getIntent().getSerializableExtra("bean");
        accountInfo = MFApplication.accountInfo;
        // With cached account info the labels render at once; otherwise the account is requested
        // from the server.
        if (accountInfo != null) {
            refreshVipState();
        } else {
            loadVipInfo();
        }
        vip_price_rlv.setLayoutManager(new GridLayoutManager(activity, 3));
        priceAdapter = new BaseQuickAdapter<PayListBean, BaseViewHolder>(R.layout.item_price_vip) {
            @Override
            public void convert(BaseViewHolder helper, PayListBean item) {
                LinearLayout itemLl = helper.getView(R.id.item_ll);
                // Selection and default tracking compare against the adapter layout position, so
                // they follow the order in which rows are bound. Example: with plans at positions
                // 0, 1 and 2 and only row 1 flagged default, binding row 1 sets defaultPosition
                // and selectedPosition to 1, because selectedPosition is still -1 at that point.
                int current = helper.getLayoutPosition();
                if(item.getDefault().equals("1")){
                    defaultPosition = current;
                    if(selectedPosition == -1){
                        selectedPosition = current;
                    }
                    // The large price label is updated only while binding a default row that is
                    // also the selected one.
                    if(current == selectedPosition){
                        vip_price.setText(item.getAmount());
                    }
                    helper.setGone(R.id.vipLevel_relat,true);
                }else{
                    helper.setGone(R.id.vipLevel_tv,false);
                }
                TextView item_vip_name_tv = helper.getView(R.id.item_vip_name_tv);
                TextView item_vip_price_tv = helper.getView(R.id.item_vip_price_tv);

                // The selected row gets the highlighted background, purple text and the check
                // mark. Every other row is reset explicitly, because recycled holders keep their
                // earlier styling.
                if(selectedPosition == current){
                    itemLl.setBackgroundResource(R.drawable.vip_chang_item_sel_bg);
                    item_vip_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_5e3cee));
                    helper.setTextColor(R.id.item_vip_unit_tv,mContext.getResources().getColor(R.color.color_5e3cee));
                    item_vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_5e3cee));
                    helper.setGone(R.id.vip_chang_sel_mark_img,true);
                }else{
                    itemLl.setBackgroundResource(R.drawable.vip_chang_item_noraml_bg);
                    item_vip_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    helper.setTextColor(R.id.item_vip_unit_tv,mContext.getResources().getColor(R.color.color_333333));
                    item_vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_7c8491));
                    helper.setGone(R.id.vip_chang_sel_mark_img,false);
                }
                helper.setText(R.id.item_vip_price_tv, item.getName());
                helper.setText(R.id.item_vip_name_tv,item.getAmount());
            }
        };
        priceAdapter.setOnItemClickListener(new VipItemClickListener(this));
        vip_price_rlv.setAdapter(priceAdapter);
        vip_privilege_rlv.setLayoutManager(new GridLayoutManager(activity, 2));
        privilegeAdapter = new BaseQuickAdapter<PrivilegeData, BaseViewHolder>(R.layout.item_privilege_vip) {
            @Override
            public void convert(BaseViewHolder helper, PrivilegeData item) {
                helper.setText(R.id.item_name_tv, item.getName());
                helper.setText(R.id.item_dec_tv, item.getDec());
                helper.setImageResource(R.id.item_iv, item.getImg());
            }
        };
        vip_privilege_rlv.setAdapter(privilegeAdapter);
        // The privileges are fixed in code, so this grid fills without waiting on any request.
        loadPrivileges();
        // Only a non-empty plan list replaces the adapter data; a null or empty list leaves the
        // price grid empty.
        if(vipPrivilegeBean.getList() != null && vipPrivilegeBean.getList().size() > 0){
            priceAdapter.setNewData(vipPrivilegeBean.getList());
        }
        //上面滚动公告
        if (vipPrivilegeBean.getRecord() != null && vipPrivilegeBean.getRecord().size() > 0) {
            // Inflates one row per record with its title. When an avatar URL is present, the row
            // also gets a circle-cropped avatar.
            for (int i = 0; i < vipPrivilegeBean.getRecord().size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_flipper, null);
                ImageView item_flipper_iv = view.findViewById(R.id.item_flipper_iv);
                TextView item_flipper_tv = view.findViewById(R.id.item_flipper_tv);
                item_flipper_tv.setText(vipPrivilegeBean.getRecord().get(i).getTitle());
                if (!TextUtils.isEmpty(vipPrivilegeBean.getRecord().get(i).getAvatar())) {
                    try {
                        // Glide is skipped once the activity is finishing, and any load exception
                        // is swallowed, so one bad avatar does not stop the strip from being
                        // built.
                        if (activity != null && !isFinishing()) {
                            Glide.with(activity).load(vipPrivilegeBean.getRecord().get(i).getAvatar()).apply(RequestOptions.circleCropTransform()).into(item_flipper_iv);
                        }
                    } catch (Exception e) {
                    }
                }
                flipper.addView(view);
            }
            // Flipping starts only when at least one record was added.
            flipper.startFlipping();
        }
    }

    /**
     * Queries the account with the single parameter from=home and hands the result, together with
     * this activity, to VipInfoCallback.
     */
    public final void loadVipInfo() {
        //发起查询会员的情况
        HashMap<String, String> params = AppHelper.singletonHashMap("from", "home");
        requestFactory.getAccountInfo(params, new ProgressObserver<>(new VipInfoCallback(this), activity, false));
    }

    /**
     * Sets the button and subtitle text from MFApplication.cityId. "0" shows the wording for
     * opening a membership; any other value shows the renewal wording with an expiry line.
     */
    public final void refreshVipState(){
        //刷新会员的情况
        try {
            // A null accountInfo throws here, and the catch below then leaves every label
            // unchanged. A null cityId also aborts, but only after userId has been set.
            if (!TextUtils.isEmpty(accountInfo.getUserId())) {
                userId = accountInfo.getUserId();
            }
            if (MFApplication.cityId.equals("0")) {
                vip_open_tv.setText("立即开通");
                vip_time_tv.setText("成为会员尊享特权，高人一等");
            } else {
                vip_open_tv.setText("立即续费");
                if (!TextUtils.isEmpty(accountInfo.getExpireTime())) {
                    vip_time_tv.setText("VIP到期时间:"+accountInfo.getExpireTime());
                } else {
                    //没有到期时间时显示当年的6月20日
                    StringBuilder builder = new StringBuilder().append("VIP到期时间:");
                    long currentTimeMillis = System.currentTimeMillis();
                    MultiTransformation<Bitmap> transformation = AppUtils.cornerTransformation;
                    // The year is read from the current time in the China locale. The label
                    // becomes the expiry prefix, then the current calendar year, then the fixed
                    // "-06-20" suffix.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    if (currentTimeMillis != 0L) {
                        calendar.setTimeInMillis(currentTimeMillis);
                    }
                    vip_time_tv.setText(builder.append(calendar.get(Calendar.YEAR)).append("-06-20").toString());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds five or six entries depending on the channel. The WeChat-unlock entry appears only
     * when ChannelUtil allows it, and the fifth slot is either photo unlocking or
     * close-after-reading. setNewData replaces the whole list, so VipPayListener can call this
     * again without duplicating rows.
     */
    public final void loadPrivileges(){
        //加载权益列表
        List<PrivilegeData> list = new ArrayList<>();
        list.add(new PrivilegeData("身份标识", "尊享会员标志", R.drawable.ic_pop_vip1));
        list.add(new PrivilegeData("无限畅聊", "随心畅聊，无限制", R.drawable.ic_pop_vip2));
        if (ChannelUtil.isWxChatVisible(this)) {
            list.add(new PrivilegeData("微信解锁", "每日可解锁3次", R.drawable.ic_pop_vip3));
        }
        list.add(new PrivilegeData("查看主页", "自由查看好友主页", R.drawable.ic_pop_vip4));
        if(AppUtils.isChannelGroupA()){
            list.add(new PrivilegeData("解锁照片", "查阅时长延至6s", R.drawable.ic_pop_vip3));
        }else{
            list.add(new PrivilegeData("阅后即关", "阅后可立即关闭", R.drawable.ic_pop_vip5));
        }
        list.add(new PrivilegeData("查看访客", "看看都有谁来过", R.drawable.ic_pop_vip6));
        privilegeAdapter.setNewData(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the account every time the page returns to the foreground.
        loadVipInfo();
    }

    @OnClick({R.id.iv_back, R.id.vip_open_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.vip_open_tv:
                // Without a bean there are no payment methods to offer, so the tap does nothing.
                if(vipPrivilegeBean != null){
                    payMethodWindow = new PayMethodPouWin(activity, vipPrivilegeBean.getPayMethod(), new PayClickListener(this));
                    payMethodWindow.setBackgroundDrawable(new BitmapDrawable());
                    // The popup is centred over the view with id parent in this activity's layout.
                    payMethodWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * The bean travels as a Serializable extra under "bean", the same key initViews reads.
     */
    public static void start(Context activity, VipPrivilegeBean vipPrivilegeBean) {
        Intent intent = new Intent(activity, VipActivity.class);
        intent.putExtra("bean", vipPrivilegeBean);
        activity.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_vip);
    }
}
