/*
 * Shows a non-cancelable dialog for buying VIP membership. It has a four-page pager of feature
 * pages with an indicator, a horizontal list of price plans loaded from the server, an open button
 * and a close icon. getWalletVip stores vipPrivilegeBean and fills the plan list. Tapping a plan
 * updates mPosition and vipLevel, and the open button then shows PayMethodPouWin built from the
 * bean's pay methods. The chosen method and vipLevel go to doVip, whose order string is paid
 * through JPay. On success the global MFApplication.vipLevel is set and the dialog closes.
 */
package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.bean.PayListBean;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.HashMap;

public class VipDialogFragment extends DialogFragment {

    ViewPager viewPager;
    InfiniteCirclePageIndicator indicator;

    RecyclerView recyclerView;

    TextView open_tv;

    ImageView ic_pop_close;

    private BaseQuickAdapter<PayListBean, BaseViewHolder> price_adapter;

    /**
     * Set in onAttach, which runs before onCreate reads the cache with it.
     */
    private Context mContext;
    /**
     * Start page shared by the pager and the indicator.
     */
    private int currentItem = 0;
    /**
     * Index of the highlighted plan. The adapter, the click listener and the load callback all
     * read it, and it starts at 0 so the first plan is highlighted.
     */
    private int mPosition = 0;


    private PayMethodPouWin pouWin;
    private VipPrivilegeBean vipPrivilegeBean;
    /**
     * vipLevel of the chosen plan. While it stays "0", a chosen pay method is ignored and no
     * purchase request is sent.
     */
    private String vipLevel = "0";

    AccountInfoBean accountInfoBean;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With setCancelable(false), back and outside taps don't close the dialog. Only the close
        // icon, a failed load, or a successful payment dismiss it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        setCancelable(false);

        accountInfoBean = (AccountInfoBean) ACache.get(mContext).getAsObject("account_info");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_dialog_view, container, false);

        initView(view);

        return view;
    }

    private void initView(View v) {
        viewPager = v.findViewById(R.id.fg_vip_vp);
        indicator = v.findViewById(R.id.indicator);
        recyclerView = v.findViewById(R.id.fg_price_rlv);
        open_tv = v.findViewById(R.id.fg_vip_open_tv);
        ic_pop_close = v.findViewById(R.id.ic_pop_close);

        ic_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing until getWalletVip has stored the privilege data.
                if (vipPrivilegeBean != null) {
                    pouWin = new PayMethodPouWin(mContext, vipPrivilegeBean.getPayMethod(), new PayMethodPouWin.PayOnClickListener() {
                        @Override
                        public void onPayMethodChosen(String payMethod) {
                            if (TextUtils.isEmpty(payMethod)) {
                                return;
                            }
                            if (vipLevel.equals("0")) {
                                return;
                            }
                            doVip(payMethod, vipLevel);
                        }
                    });
                    // Giving the popup a non-null background lets it handle outside touches and
                    // the back key.
                    pouWin.setBackgroundDrawable(new BitmapDrawable());
                    // 弹窗锚定在对话框根布局上
                    pouWin.showAtLocation((View) v.findViewById(R.id.parent), Gravity.BOTTOM, 0, AppUtils.dpToPx(30));
                }
            }
        });


        // The adapter must exist before getWalletVip, because its success callback calls
        // setNewData on price_adapter.
        initViewPager();
        initRecyclerView();

        getWalletVip();
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        price_adapter = new BaseQuickAdapter<PayListBean, BaseViewHolder>(R.layout.item_price_vip_view) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, PayListBean bean) {

                LinearLayout item_ll = holder.getView(R.id.item_ll);


                // Each row is styled by comparing its layout position with mPosition. A selection
                // change rebinds every row through notifyDataSetChanged, so the old highlight is
                // cleared.
                int i = holder.getLayoutPosition();
                if (mPosition == i) {
                    item_ll.setBackground(mContext.getDrawable(R.drawable.ic_pop_recommend));
                    holder.setTextColor(R.id.item_vip_name_tv, Color.parseColor("#8950CD"));
                    holder.setTextColor(R.id.item_vip_price_tv, Color.parseColor("#8950CD"));
                } else {
                    item_ll.setBackgroundColor(Color.parseColor("#F6F7F6"));
                    holder.setTextColor(R.id.item_vip_name_tv, Color.parseColor("#333333"));
                    holder.setTextColor(R.id.item_vip_price_tv, Color.parseColor("#333333"));
                }
                holder.setText(R.id.item_vip_name_tv, bean.getName());
                holder.setText(R.id.item_vip_price_tv, "¥ " + bean.getAmount());

                // The visibility of the vipLevel_tv tag depends on whether the plan's getDefault
                // value is "1".
                if (bean.getDefault().equals("1")) {
                    holder.setGone(R.id.vipLevel_tv, true);
                } else {
                    holder.setGone(R.id.vipLevel_tv, false);
                }
            }
        };

        price_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayListBean bean = ((PayListBean) adapter.getItem(position));
                // Tapping the plan that is already selected neither changes state nor redraws.
                if (mPosition != position) {
                    mPosition = position;
                    vipLevel = bean.getVipLevel();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setAdapter(price_adapter);
    }

    private void initViewPager() {
        VPAdapter adapter = new VPAdapter();
        viewPager.setAdapter(adapter);
        // With a limit of 3 and only 4 pages, every page stays in memory once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(indicator);
        viewPager.setCurrentItem(currentItem);          //设置要显示的item
        // The indicator count of 4 must match getCount, or the dots and pages fall out of step.
        indicator.setCount(4, 4, currentItem);
    }

    public class VPAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
            View view = null;
            // Position maps directly to one of four fixed layouts. Positions 0 to 3 are the only
            // ones requested, because getCount returns 4.
            switch (position) {
                case 0:
                    view = layoutInflater.inflate(R.layout.item_vip_one_view, container, false);
                    break;
                case 1:
                    view = layoutInflater.inflate(R.layout.item_vip_two_view, container, false);
                    break;
                case 2:
                    view = layoutInflater.inflate(R.layout.item_vip_three_view, container, false);
                    break;
                case 3:
                    view = layoutInflater.inflate(R.layout.item_vip_four_view, container, false);
                    break;

            }

            container.addView(view);


            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is its own key object, as instantiateItem returns it.
            return view == object;
        }
    }


    private void getWalletVip() {
        // The request is sent with no parameters.
        HashMap<String, String> map = new HashMap<>();

        RequestFactory.getInstance().requestVipPrivilege(map, new ProgressObserver<>(new OnResponseListener<VipPrivilegeBean>() {
            @Override
            public void onSuccess(VipPrivilegeBean bean) {
                if (bean != null) {
                    vipPrivilegeBean = bean;
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        price_adapter.setNewData(bean.getList());
                        // Preselects the plan at mPosition so the user can pay without tapping a
                        // plan. For example, with three plans and mPosition 0, vipLevel becomes
                        // the first plan's level.
                        vipLevel = bean.getList().get(mPosition).getVipLevel();
                    }
                } else {
                    // A null response closes the dialog, since there is nothing to buy.
                    Toaster.show(mContext, "数据异常");
                    dismiss();
                }
            }
        }, mContext, true));

    }


    /**
     * The vipLevel parameter shadows the field, so the value captured at the moment of choice is
     * the one sent.
     */
    private void doVip(String payMethod, String vipLevel) {
        HashMap<String, String> map = new HashMap<>();

        map.put("payMethod", payMethod);
        map.put("vipLevel", vipLevel);

        RequestFactory.getInstance().requestVipPurchase(map, new ProgressObserver<>(new OnResponseListener<DoVipBean>() {
            @Override
            public void onSuccess(DoVipBean bean) {
                if (bean != null) {
                    // Pay method codes other than the two listed are not paid, and nothing is
                    // shown to the user.
                    String orderStr = bean.getOrderStr();
                    /**
                     * 3：微信APP支付
                     5：支付宝APP支付
                     */
                    if (payMethod.equals("3")) {
                        doPay(orderStr, JPay.PayMode.WXPAY);
                    } else if (payMethod.equals("5")) {
                        doPay(orderStr, JPay.PayMode.ALIPAY);
                    }
                } else {
                    Toaster.show(mContext, "数据异常");

                }
            }
        }, mContext, true));
    }


    private void doPay(String orderStr, JPay.PayMode payMode) {

        JPay.getInstance(getActivity()).pay(payMode, orderStr, new JPay.JPayListener() {
            @Override
            public void onSuccess() {
                // The global level is set to "1" whatever vipLevel the chosen plan had.
                MFApplication.vipLevel = "1";
                Toaster.show(mContext, "支付成功");
                dismiss();
            }

            @Override
            public void onError(int error_code, String message) {
                // On error or cancel the dialog stays open, so the user can try again.
                Toaster.show(mContext, "支付失败");
            }

            @Override
            public void onCancel() {
                Toaster.show(mContext, "支付取消");

            }
        });
    }
}
