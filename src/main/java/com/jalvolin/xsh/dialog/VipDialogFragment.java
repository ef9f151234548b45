/*
 * A membership-purchase dialog that shows a seven-page carousel of privilege cards and a
 * three-column grid of price plans, both built in onCreateView. Card layouts depend on the stored
 * user sex, and plan data comes from the VipPrivilegeBean in the fragment arguments. The grid's
 * binding code and its click listener share selectedIndex and vipLevel to track the chosen plan.
 * The open button passes the fragment and its root view to ShowPayMethodListener. While orderNo is
 * non-empty, every onResume queries that order and sends the result to PaymentResultCallback.
 */
package com.jalvolin.xsh.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.vip.dialog.DismissClickListener;
import app.vip.dialog.PaymentResultCallback;
import app.vip.dialog.ShowPayMethodListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.PayListBean;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;

import java.util.HashMap;

public class VipDialogFragment extends DialogFragment {

    /**
     * Set in onAttach; used later as the grid layout manager's context and for the order-info
     * observer.
     */
    public Context context;
    public ViewPager viewPager;
    public InfiniteCirclePageIndicator pageIndicator;
    public RecyclerView priceRecycler;
    public TextView openText;
    public ImageView closeIcon;
    /**
     * Starting page for both the pager and the indicator, read from the "current" argument with a
     * default of 0.
     */
    public int currentItem = 0;
    public VipPrivilegeBean privilegeBean;
    public BaseQuickAdapter<PayListBean, BaseViewHolder> priceAdapter;

    /**
     * -1 means no plan chosen yet, so the first bind of a default item selects it. defaultPosition
     * keeps the layout position of the last default item bound.
     */
    public int selectedIndex = -1, defaultPosition = 1;

    /**
     * Changes only in the grid's click listener, so it stays "0" until the user taps a plan other
     * than the selected one.
     */
    public String vipLevel = "0";

    public AccountInfoBean accountInfo;
    public String userCache = "";
    public PayMethodPouWin payMethodWindow;
    /**
     * 1 chooses one set of card layouts in VPAdapter, and any other value chooses the second set.
     */
    public int userSex = 1;
    /**
     * An empty string means there is no order to check; onResume sends a query only when this is
     * non-empty.
     */
    public String orderNo = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        // Because the dialog is not cancelable, the back key and outside touches do not close it,
        // which leaves the close icon's listener to dismiss it.
        setCancelable(false);
        if (getArguments() != null) {
            currentItem = getArguments().getInt("current", 0);
            privilegeBean = (VipPrivilegeBean) getArguments().getSerializable("vipBean");
        }
        // The cast requires the preference to be stored as an Integer; with no stored value it
        // falls back to 1.
        userSex = (int) SPUtils.get("user_sex", 1);
        accountInfo = MFApplication.accountInfo;
        if (accountInfo != null) {
            // The value is read only when an account is present; otherwise it keeps its empty
            // default.
            userCache = (String) SPUtils.get(accountInfo.getUserId(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_dialog_view, container, false);
        viewPager = view.findViewById(R.id.fg_vip_vp);
        pageIndicator = view.findViewById(R.id.indicator);
        priceRecycler = view.findViewById(R.id.fg_price_rlv);
        openText = view.findViewById(R.id.fg_vip_open_tv);
        closeIcon = view.findViewById(R.id.ic_pop_close);
        closeIcon.setOnClickListener(new DismissClickListener(this));
        // The button label depends only on whether MFApplication.cityId equals "0".
        if (MFApplication.cityId.equals("0")) {
            openText.setText("立即开通");
        } else {
            openText.setText("立即续费");
        }
        openText.setOnClickListener(new ShowPayMethodListener(this, view));
        VPAdapter adapter = new VPAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);//设置预加载页数，防止页面回收
        viewPager.setCurrentItem(currentItem);//设置当前页
        viewPager.addOnPageChangeListener(pageIndicator);//关联ViewPager
        // The first two values match the adapter's fixed count of seven, so a change to the page
        // count must also be made here.
        pageIndicator.setup(7, 7, currentItem);


        // Three plans share each row; for example, five plans fill a row of three and then a row
        // of two.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        priceRecycler.setLayoutManager(manager);
        priceAdapter = new BaseQuickAdapter<PayListBean, BaseViewHolder>(R.layout.item_price_vip_view) {
            @Override
            public void convert(BaseViewHolder helper, PayListBean item) {
                LinearLayout itemLayout = helper.getView(R.id.item_ll);
                // The layout position is the index that selectedIndex holds and that the click
                // listener receives, so the two stay comparable.
                int pos = helper.getLayoutPosition();
                // Only an item whose default flag is "1" can show the vipLevel_tv tag. The flag
                // passed to setGone is true only while that item is also the selected one.
                if (item.getDefault().equals("1")) {
                    defaultPosition = pos;
                    if (selectedIndex == -1) {
                        selectedIndex = pos;
                    }
                    if (pos == selectedIndex) {
                        helper.setGone(R.id.vipLevel_tv, true);
                    } else {
                        helper.setGone(R.id.vipLevel_tv, false);
                    }
                } else {
                    helper.setGone(R.id.vipLevel_tv, false);
                }
                TextView itemNameTv = helper.getView(R.id.item_vip_name_tv);
                TextView itemName2Tv = helper.getView(R.id.item_vip_name2_tv);


                TextView itemPrice2Tv = helper.getView(R.id.item_vip_price_tv);
                TextView itemPrice3Tv = helper.getView(R.id.item_vip_price2_tv);
                // The selected card gets the outlined background, the highlight colour and larger
                // text. Every other card is reset to the plain style because rebinding reuses the
                // same views.
                if (selectedIndex == pos) {
                    itemLayout.setBackground(mContext.getDrawable(R.drawable.shape_2_fff_263c40));
                    itemNameTv.setTextColor(Color.parseColor("#F9B510"));
                    itemName2Tv.setTextColor(Color.parseColor("#F9B510"));
                    itemPrice2Tv.setTextColor(Color.parseColor("#F9B510"));
                    itemNameTv.setTextSize(35f);
                    itemName2Tv.setTextSize(14f);

                } else {
                    itemLayout.setBackgroundColor(Color.parseColor("#F6F7F6"));
                    itemNameTv.setTextColor(Color.parseColor("#333333"));
                    itemName2Tv.setTextColor(Color.parseColor("#333333"));
                    itemPrice2Tv.setTextColor(Color.parseColor("#333333"));
                    itemNameTv.setTextSize(30f);
                    itemName2Tv.setTextSize(13f);
                }

                // A null or non-numeric amount throws here and stops the bind; this value feeds
                // both the per-month price and the total price.
                double sPrice = Double.parseDouble(item.getAmount());
                // The level decides the duration label and the per-month divisor. For example,
                // level "5" with amount "180" shows "6 个月" and passes 180/6 = 30 to
                // AppUtils.formatPrice. Level "3" prints the raw double, such as "¥ 30.0 /月".
                // Level "2" sets no per-month text, and other levels set neither label.
                switch (item.getVipLevel()) {
                    case "6":
                        helper.setText(R.id.item_vip_name_tv, "12");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        itemPrice3Tv.setText("¥ " + AppUtils.formatPrice((sPrice / 12)) + " /月");
                        break;
                    case "5":
                        helper.setText(R.id.item_vip_name_tv, "6");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        itemPrice3Tv.setText("¥ " + AppUtils.formatPrice((sPrice / 6)) + " /月");
                        break;
                    case "4":
                        helper.setText(R.id.item_vip_name_tv, "3");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        itemPrice3Tv.setText("¥ " + AppUtils.formatPrice((sPrice / 3)) + " /月");
                        break;
                    case "3":
                        helper.setText(R.id.item_vip_name_tv, "1");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        itemPrice3Tv.setText("¥ " + sPrice + " /月");
                        break;
                    case "2":
                        helper.setText(R.id.item_vip_name_tv, "周");
                        helper.setText(R.id.item_vip_name2_tv, "会员");
                        break;
                }

                // Joining a double to a string always prints a decimal part, so an amount of "68"
                // shows as "¥ 68.0".
                helper.setText(R.id.item_vip_price_tv, "¥ " + sPrice);
            }
        };


        // Tapping the card that is already selected does nothing. Any other tap moves the
        // selection and rebinds every item, so the old card loses its highlight and the new one
        // gains it.
        priceAdapter.setOnItemClickListener((adapter2, v, position) -> {
            PayListBean privilegesBean = (PayListBean) adapter2.getItem(position);
            if (selectedIndex != position) {
                selectedIndex = position;
                vipLevel = privilegesBean.getVipLevel();
                adapter2.notifyDataSetChanged();
            }
        });
        priceRecycler.setAdapter(priceAdapter);
        // privilegeBean is used here without a null check, so the arguments must carry "vipBean".
        // An empty or null list leaves the grid with no items.
        if (privilegeBean.getList() != null && privilegeBean.getList().size() != 0) {
            priceAdapter.setNewData(privilegeBean.getList());
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down the view writes 0 or 2 into MFApplication.screenHeight, chosen by the same
        // cityId test as the button label.
        if (MFApplication.cityId.equals("0")) {
            MFApplication.screenHeight = 0;
        } else {
            MFApplication.screenHeight = 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so each return to the fragment while orderNo is set
        // sends a fresh order query.
        if(!TextUtils.isEmpty(orderNo)){
            HashMap<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo);
            RequestFactory.getInstance().requestOrderInfo(map, new ProgressObserver<>(new PaymentResultCallback(VipDialogFragment.this), context, false));
        }
    }

    /**
     * A fixed set of seven pages, each inflated on demand from a layout picked by position and
     * userSex. The two sets are mostly shifted by one place: item_vip_seven_view is page 3 for
     * userSex other than 1 and page 4 for 1, and item_vip_eight_view is page 4 versus page 5.
     */
    public class VPAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 7;//页面的个数
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object removed here is the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A position outside 0 to 6 would leave this null. getCount keeps the pager from
            // requesting such positions.
            View view = null;
            LayoutInflater mInflater = LayoutInflater.from(container.getContext());
            switch (position) {
                case 0:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_two_view, container, false);
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_six_view, container, false);
                        // In this branch, as in the other six-view and five-view branches, the
                        // same layout gets different tip text and images depending on userSex.
                        TextView tipsTv1 = view.findViewById(R.id.tip_tv1);
                        TextView tipsTv2 = view.findViewById(R.id.tip_tv2);
                        tipsTv1.setText("记录解锁过我的人");
                        tipsTv2.setText("喜欢过我的异性全纪录");
                    }
                    break;
                case 1:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_six_view, container, false);
                        TextView tipsTv1 = view.findViewById(R.id.tip_tv1);
                        TextView tipsTv2 = view.findViewById(R.id.tip_tv2);
                        tipsTv1.setText("联系方式解锁");
                        tipsTv2.setText("轻松解锁对方微信，不再苦苦等待");
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_five_view, container, false);
                        TextView tipsTv1 = view.findViewById(R.id.tip_tv1);
                        TextView tipsTv2 = view.findViewById(R.id.tip_tv2);
                        ImageView imageView = view.findViewById(R.id.tip_iv);
                        imageView.setImageResource(R.drawable.ic_pop_bg7);
                        tipsTv1.setText("谁喜欢了我");
                        tipsTv2.setText("谁滑了我，我一清二楚");
                    }
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.item_vip_four_view, container, false);
                    ImageView imageView = view.findViewById(R.id.tip_iv);
                    if (userSex == 1) {
                        imageView.setImageResource(R.drawable.ic_pop_bg2);
                    } else {
                        imageView.setImageResource(R.drawable.ic_pop_bg8);
                    }
                    break;

                case 3:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_five_view, container, false);
                        TextView tipsTv1 = view.findViewById(R.id.tip_tv1);
                        TextView tipsTv2 = view.findViewById(R.id.tip_tv2);
                        ImageView imageView1 = view.findViewById(R.id.tip_iv);
                        imageView1.setImageResource(R.drawable.ic_pop_bg3);
                        tipsTv1.setText("记录我解锁过的人");
                        tipsTv2.setText("喜欢过的异性，我们帮你记录");
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_seven_view, container, false);

                    }
                    break;
                case 4:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_seven_view, container, false);
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_eight_view, container, false);

                    }
                    break;

                case 5:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_eight_view, container, false);
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_one_view, container, false);
                        ImageView iv = view.findViewById(R.id.tip_iv);
                        iv.setImageResource(R.drawable.ic_pop_bg10);
                    }
                    break;

                case 6:
                    if (userSex == 1) {
                        view = mInflater.inflate(R.layout.item_vip_one_view, container, false);
                        ImageView iv = view.findViewById(R.id.tip_iv);
                        iv.setImageResource(R.drawable.ic_pop_bg6);
                    } else {
                        view = mInflater.inflate(R.layout.item_vip_nine_view, container, false);
                    }
                    break;
            }
            // The inflated view is both added to the container and returned as the page key, and
            // isViewFromObject matches the two by identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;//判断view是否相同
        }
    }


    /**
     * Every callback is empty, so success, cancel and error reports sent to this listener have no
     * effect. The constructor does not keep the fragment it is given.
     */
    public static class EmptyPayListener implements JPay.JPayListener {

        public EmptyPayListener(VipDialogFragment vipDialogFragment) {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(int i, String str) {
        }
    }
}
