package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.FilterIndexClickListener;
import app.popup.listener.FilterItemClickListener;
import app.popup.listener.FilterPouWinCloseListener;
import app.popup.listener.FilterPouWinTouchBlocker;
import app.popup.listener.FilterSelectClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选弹框
 */

public class FilterPouWin extends PopupWindow {

    public static final int NO_FILTER = 0;

    public TextView cityTextView;
    public String cityId = "";
    public String city = "";

    /**
     * An index of -1 means nothing is chosen in that row. The string fields start empty and stay
     * empty unless restored or set.
     */
    public int ageIndex = -1;
    public String age = "";

    public int verifyIndex = -1;

    public int purposeIndex = -1;
    public String purpose = "";

    public BaseQuickAdapter<String,BaseViewHolder> purposeAdapter,ageAdapter,verifyAdapter;

    public FilterBean filterBean;

    /**
     * Builds the whole panel and dims the host at the end, so context must be an Activity or the
     * cast throws. filterBean may be null; then the city label and cityId come from
     * MFApplication.nickname and MFApplication.avatarUrl.
     */
    public FilterPouWin(Context context, FilterBean filterBean, FilterOnClickListener listener) {
        super(context);
        this.filterBean = filterBean;

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_filter_view, null);

        ImageView closeImg = view.findViewById(R.id.ic_close2);
        closeImg.setOnClickListener(new FilterPouWinCloseListener(this));

        LinearLayout cityLinear = view.findViewById(R.id.filter_city_ll);
        cityTextView = view.findViewById(R.id.filter_city_tv);

        RecyclerView ageRecycler = view.findViewById(R.id.age_rlv);
        RecyclerView verifyRecycler = view.findViewById(R.id.verify_rlv);
        RecyclerView purposeRecycler = view.findViewById(R.id.purpose_rlv);

        LinearLayout clearLinear = view.findViewById(R.id.clear_ll);
        TextView sureTextView = view.findViewById(R.id.sure_tv);

        ageRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        // Each adapter highlights the row whose position equals the matching index field here. An
        // index changed later only shows after notifyDataSetChanged.
        ageAdapter = new FilterPouWin$5(this, R.layout.poup_item_filter_layout, context);
        ageAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        ageRecycler.setAdapter(ageAdapter);
        ArrayList<String> ageList = new ArrayList<>();
        ageList.clear();
        ageList.add("18～25岁");
        ageList.add("26～34岁");
        ageList.add("≥35岁");
        ageAdapter.setNewData(ageList);

        verifyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        verifyAdapter = new FilterPouWin$6(this, R.layout.poup_item_filter_layout, context);
        verifyAdapter.setOnItemClickListener(new FilterIndexClickListener(this));
        verifyRecycler.setAdapter(verifyAdapter);

        ArrayList<String> verifyList = new ArrayList<>();
        verifyList.clear();
        verifyList.add("只看真人");
        // The middle entry shifts positions. With it, 只看VIP is index 2; without it, 只看VIP is index
        // 1. A stored verify index is read against whichever list is built now.
        if(MFApplication.unreadCount == 1){
            verifyList.add("只看女神");
        }
        verifyList.add("只看VIP");
        verifyAdapter.setNewData(verifyList);

        purposeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        purposeAdapter = new FilterPouWin$7(this, R.layout.poup_item_filter_layout, context);
        purposeAdapter.setOnItemClickListener(new FilterSelectClickListener(this));
        purposeRecycler.setAdapter(purposeAdapter);
        ArrayList<String> purposeList = new ArrayList<>();
        purposeList.clear();
        purposeList.add("短期关系");
        purposeList.add("认识新朋友");
        purposeList.add("从恋爱到结婚");
        purposeAdapter.setNewData(purposeList);

        //位置
        cityLinear.setOnClickListener(new FilterPouWin$1(this, context));

        //清除
        clearLinear.setOnClickListener(new FilterPouWin$2(this));

        //确定
        sureTextView.setOnClickListener(new FilterPouWin$3(this, listener));

        //刷新位置
        if (this.filterBean!=null){
            if (!TextUtils.isEmpty(filterBean.getCity())){
                cityTextView.setText("当前位置："+filterBean.getCity());
                city = filterBean.getCity();
            }else {
                cityTextView.setText("");
            }
            if (!TextUtils.isEmpty(filterBean.getCityId())){
                cityId = filterBean.getCityId();
            }
            // The indices are set after setNewData, so each adapter is refreshed to redraw its
            // highlight.
            purposeIndex = filterBean.getPurpose_p();
            purposeAdapter.notifyDataSetChanged();

            ageIndex = this.filterBean.getAge_p();
            ageAdapter.notifyDataSetChanged();

            verifyIndex = this.filterBean.getVerify();
            verifyAdapter.notifyDataSetChanged();

            // Empty strings in the bean leave age and purpose as "" rather than overwriting them.
            if (!TextUtils.isEmpty(this.filterBean.getAge())){
                age = this.filterBean.getAge();
            }

            if (!TextUtils.isEmpty(filterBean.getPurpose())){
                purpose = this.filterBean.getPurpose();
            }

        }else {
            if (!TextUtils.isEmpty(MFApplication.nickname)){
                cityTextView.setText("当前位置："+MFApplication.nickname);
                city = MFApplication.nickname;
            }else {
                cityTextView.setText("");
            }

            if (!TextUtils.isEmpty(MFApplication.avatarUrl)){
                cityId = MFApplication.avatarUrl;
            }

        }

        // Outside touches and the back key close the window. Every close runs the dismiss
        // listener, which undoes the dim.
        setOutsideTouchable(true);
        view.setOnTouchListener(FilterPouWinTouchBlocker.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(AppUtils.getScreenWidth());
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new FilterPouWin$4(this, context));

        Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the host to half brightness. FilterPouWin$4 sets it back to 1.0 on dismiss, so both
        // places must change together.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message){
        // getTag() must not be null, because switching on a null String throws. For both tags obj
        // must be a String. Other tags are ignored.
        switch (message.getTag()){
            case "location_roaming":
                city = (String)message.getObj();
                cityTextView.setText("当前位置："+city);
                break;
            // Only the id is stored here. The label changes only for location_roaming.
            case "location_roaming_id":
                cityId = (String)message.getObj();
                break;
        }
    }

    /**
     * Called with a new FilterBean built from the current choices when the confirm button is
     * pressed.
     */
    public interface FilterOnClickListener {
        public void onFilterSelected(FilterBean filterBean);

    }
}
