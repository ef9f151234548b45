/*
 * Builds a bottom filter panel with a city row and three horizontal chip lists (age, verification,
 * purpose), seeds it from a passed FilterBean or the app's current city, and returns the chosen
 * values as a fresh FilterBean through FilterOnClickListener when confirm is tapped. Selection
 * lives in the window's public index and string fields. Click listeners built on the window
 * receive taps, and each adapter reads its index on every bind to draw the chosen chip. City
 * changes arrive as EventBus events while the window exists, and the host Activity stays dimmed
 * from construction until dismissal.
 */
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.FilterIndexClickListener;
import app.popup.listener.FilterItemClickListener;
import app.popup.listener.FilterPouWinCloseListener;
import app.popup.listener.FilterPouWinTouchBlocker;
import app.popup.listener.FilterSelectClickListener;
import app.text.AppHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.LocationRoamingActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选弹框
 */

public class FilterPouWin extends PopupWindow {

    public static final int NO_FILTER = 0;

    public TextView cityTextView;
    /**
     * Stays "" until an id comes from the FilterBean, MFApplication or an event, so an empty
     * string, not null, reaches the result bean when none is known.
     */
    public String cityId = "";
    public String city = "";

    /**
     * -1 means no chip is chosen. Each adapter compares the index against every item's list
     * position on bind and highlights the match. verifyIndex and purposeIndex follow the same
     * rule.
     */
    public int ageIndex = -1;
    public String age = "";

    /**
     * Has no matching text field, so the result carries only the position, whose label depends on
     * how the verify list was built.
     */
    public int verifyIndex = -1;

    public int purposeIndex = -1;
    public String purpose = "";

    public BaseQuickAdapter<String,BaseViewHolder> purposeAdapter,ageAdapter,verifyAdapter;

    /**
     * The bean the panel was opened with, or null. Reset falls back to it, and applying builds a
     * new bean instead of changing this one.
     */
    public FilterBean filterBean;

    /**
     * Builds the whole panel and dims the host at the end, so context must be an Activity or the
     * cast throws. filterBean may be null; then the city label and cityId come from
     * MFApplication.currentCity and MFApplication.currentCityId.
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
        // Each list gets its own click listener class built on this window, so what a tap does to
        // the age selection is decided in FilterItemClickListener, not here.
        ageAdapter = new AgeAdapter(this, R.layout.poup_item_filter_layout, context);
        ageAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        ageRecycler.setAdapter(ageAdapter);
        ArrayList<String> ageList = new ArrayList<>();
        ageList.clear();
        ageList.add("18～25岁");
        ageList.add("26～34岁");
        ageList.add("≥35岁");
        ageAdapter.setNewData(ageList);

        verifyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        verifyAdapter = new VerifyAdapter(this, R.layout.poup_item_filter_layout, context);
        verifyAdapter.setOnItemClickListener(new FilterIndexClickListener(this));
        verifyRecycler.setAdapter(verifyAdapter);

        ArrayList<String> verifyList = new ArrayList<>();
        verifyList.clear();
        verifyList.add("只看真人");
        // The middle option is added only when MFApplication.unreadCount is 1, so positions shift.
        // With it the list has three entries and "只看VIP" is at index 2; without it there are two
        // and "只看VIP" is at index 1. A stored verifyIndex therefore names a different label in the
        // two cases.
        if(MFApplication.unreadCount == 1){
            verifyList.add("只看女神");
        }
        verifyList.add("只看VIP");
        verifyAdapter.setNewData(verifyList);

        purposeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        purposeAdapter = new PurposeAdapter(this, R.layout.poup_item_filter_layout, context);
        purposeAdapter.setOnItemClickListener(new FilterSelectClickListener(this));
        purposeRecycler.setAdapter(purposeAdapter);
        ArrayList<String> purposeList = new ArrayList<>();
        purposeList.clear();
        purposeList.add("短期关系");
        purposeList.add("认识新朋友");
        purposeList.add("从恋爱到结婚");
        purposeAdapter.setNewData(purposeList);

        //位置
        cityLinear.setOnClickListener(new CityClickListener(this, context));

        //清除
        clearLinear.setOnClickListener(new ResetClickListener(this));

        //确定
        sureTextView.setOnClickListener(new ApplyFilterClickListener(this, listener));

        //刷新位置
        if (this.filterBean!=null){
            // With a bean, the label shows its city only when non-empty and is otherwise blank.
            // cityId keeps its "" default when the bean's id is empty.
            if (!TextUtils.isEmpty(filterBean.getCity())){
                cityTextView.setText("当前位置："+filterBean.getCity());
                city = filterBean.getCity();
            }else {
                cityTextView.setText("");
            }
            if (!TextUtils.isEmpty(filterBean.getCityId())){
                cityId = filterBean.getCityId();
            }
            // Stored positions are applied to the freshly built lists without a range check. One
            // outside the list, such as 3 for the three age chips, highlights nothing because no
            // item's indexOf matches. notifyDataSetChanged makes each adapter rebind with the
            // restored index.
            purposeIndex = filterBean.getPurpose_p();
            purposeAdapter.notifyDataSetChanged();

            ageIndex = this.filterBean.getAge_p();
            ageAdapter.notifyDataSetChanged();

            verifyIndex = this.filterBean.getVerify();
            verifyAdapter.notifyDataSetChanged();

            // The text values are restored apart from their indices and only when non-empty, so
            // text and position in the result both come from the same bean.
            if (!TextUtils.isEmpty(this.filterBean.getAge())){
                age = this.filterBean.getAge();
            }

            if (!TextUtils.isEmpty(filterBean.getPurpose())){
                purpose = this.filterBean.getPurpose();
            }

        }else {
            // Without a bean only the city comes from MFApplication. Every index stays -1 and
            // every text value stays "".
            if (!TextUtils.isEmpty(MFApplication.currentCity)){
                cityTextView.setText("当前位置："+MFApplication.currentCity);
                city = MFApplication.currentCity;
            }else {
                cityTextView.setText("");
            }

            if (!TextUtils.isEmpty(MFApplication.currentCityId)){
                cityId = MFApplication.currentCityId;
            }

        }

        setOutsideTouchable(true);
        view.setOnTouchListener(FilterPouWinTouchBlocker.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(AppUtils.getScreenWidth());
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        // Every way the window is dismissed runs this listener, which undoes the dimming applied
        // just below.
        setOnDismissListener(new BrightnessRestoreListener(this, context));

        Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the host to half brightness. BrightnessRestoreListener sets it back to 1.0 on dismiss,
        // so both places must change together.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        // Registered only after cityTextView is set, since onEventMessage writes to it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it writes to cityTextView. Name and id come as two separate
     * events, so between them city and cityId can disagree, and other tags are ignored. getObj is
     * cast to String, so a non-String payload under these tags throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message){
        switch (message.getTag()){
            case "location_roaming":
                city = (String)message.getObj();
                cityTextView.setText("当前位置："+city);
                break;
            case "location_roaming_id":
                cityId = (String)message.getObj();
                break;
        }
    }

    /**
     * Receives the newly built FilterBean when confirm is tapped, just before the window dismisses
     * itself.
     */
    public interface FilterOnClickListener {
        public void onFilterSelected(FilterBean filterBean);

    }

    /**
     * Only opens LocationRoamingActivity. Within this class the city changes again only through
     * onEventMessage or a reset.
     */
    public static class CityClickListener implements View.OnClickListener{
        public final Context context;
        public CityClickListener(FilterPouWin fPWin, Context context){
            this.context = context;
        }

        @Override
        public void onClick(View paramView){
            AppHelper.startActivityOf(context, LocationRoamingActivity.class);
        }
    }

    /**
     * Restores the city to its construction-time source. If a bean was given, its city and id are
     * used, even empty ones. Otherwise MFApplication's city and id are used when the name is
     * non-empty. If neither applies, the label is blanked and city and cityId are left as they
     * are. Then all three selections are cleared to -1 and "" and the lists rebind so the
     * highlights disappear.
     */
    public static class ResetClickListener implements View.OnClickListener{
        public final FilterPouWin win;
        public ResetClickListener(FilterPouWin paramFilterPouWin){
            win = paramFilterPouWin;
        }

        @Override
        public void onClick(View paramView){
            if (win.filterBean!=null){
                win.cityTextView.setText("当前位置："+win.filterBean.getCity());
                win.cityId = win.filterBean.getCityId();
                win.city = win.filterBean.getCity();
            }else if (!TextUtils.isEmpty(MFApplication.currentCity)){
                win.cityTextView.setText("当前位置："+MFApplication.currentCity);
                win.city = MFApplication.currentCity;
                win.cityId = MFApplication.currentCityId;
            }else {
                win.cityTextView.setText("");
            }
            win.ageIndex = -1;
            win.age = "";
            win.verifyIndex = -1;
            win.purposeIndex = -1;
            win.purpose = "";
            win.ageAdapter.notifyDataSetChanged();
            win.verifyAdapter.notifyDataSetChanged();
            win.purposeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the window's current fields into a new FilterBean, hands it to the listener and then
     * dismisses, so the listener runs while the window is still showing. Verification travels as a
     * position only, while age and purpose carry both text and position.
     */
    public static class ApplyFilterClickListener implements View.OnClickListener{
        public final FilterPouWin win;
        public final FilterPouWin.FilterOnClickListener listener;

        public ApplyFilterClickListener(FilterPouWin filterPouWin,FilterPouWin.FilterOnClickListener paramFilterOnClickListener){
            win = filterPouWin;
            listener = paramFilterOnClickListener;
        }

        @Override
        public void onClick(View paramView){
            FilterBean filterBean = new FilterBean();
            filterBean.setCityId(win.cityId);
            filterBean.setAge(win.age);
            filterBean.setVerify(win.verifyIndex);
            filterBean.setPurpose(win.purpose);
            filterBean.setCity(win.city);
            filterBean.setAge_p(win.ageIndex);
            filterBean.setPurpose_p(win.purposeIndex);
            listener.onFilterSelected(filterBean);
            win.dismiss();
        }
    }

    /**
     * On dismiss, sets the host window's alpha back to 1.0, undoing the 0.5 dim from the
     * constructor. The context must be the same Activity used there.
     */
    public static class BrightnessRestoreListener implements PopupWindow.OnDismissListener{
        public final FilterPouWin win;
        public final Context context;
        public BrightnessRestoreListener(FilterPouWin paramFilterPouWin,Context paramContext){
            win = paramFilterPouWin;
            context = paramContext;
        }

        @Override
        public void onDismiss(){
            EventBus.getDefault().unregister(this);
            //恢复背景亮度
            Activity activity = (Activity)context;
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Draws each age chip and highlights the one whose position equals win.ageIndex. VerifyAdapter
     * and PurposeAdapter repeat this logic with their own index, so a change to the chip look must
     * be made in all three.
     */
    public static class AgeAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
        public final FilterPouWin win;
        public final Context context;
        public  AgeAdapter(FilterPouWin paramFilterPouWin, int paramInt, Context paramContext){
            super(paramInt);
            win = paramFilterPouWin;
            context = paramContext;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            RelativeLayout relativeLayout = helper.getView(R.id.poup_item_filter_relat);
            ImageView imageView = helper.getView(R.id.sb_img_filter_img);
            TextView textView = helper.getView(R.id.poup_item_filter_tv);
            helper.setText(R.id.poup_item_filter_tv, item);

            // Chip width is the measured label width plus 29dp. For example, a label measuring
            // 120px at density 2 gives 120 + 58 = 178px. The 44dp value is passed alongside it to
            // setViewSize.
            int textWidth = (int)ChangeViewUtils.measureTextWidth(textView,item);
            int width = textWidth + AppUtils.dpToPxWithContext(mContext,29);//29+textWidth
            ChangeViewUtils.setViewSize(relativeLayout, AppUtils.dpToPxWithContext(mContext,44),width);

            // -2 is the fallback when getData() is null and can never equal -1, the "nothing
            // chosen" value, so no chip lights up. indexOf returns the first match, so two chips
            // with the same label share one position.
            int position = -2;
            List<String> dataList = getData();
            if (dataList!=null){
                position = dataList.indexOf(item);
            }
            // Both branches set background, text colour and icon visibility because holders are
            // recycled. Setting only the selected look would leave stale highlights on reused
            // chips.
            if (win.ageIndex == position){
                relativeLayout.setBackgroundResource(R.drawable.sb_demand_filter_sel_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_5e3cee));
                imageView.setVisibility(View.VISIBLE);
            }else {
                relativeLayout.setBackgroundResource(R.drawable.shape_sb_demand_nickname_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same drawing as AgeAdapter keyed on verifyIndex. Because this list's length depends on
     * MFApplication.unreadCount, one index can mark different labels.
     */
    public static class VerifyAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        public final FilterPouWin win;
        public final Context context;

        public VerifyAdapter(FilterPouWin paramFilterPouWin, int paramInt, Context paramContext){
            super(paramInt);
            win = paramFilterPouWin;
            this.context = paramContext;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            RelativeLayout relativeLayout = helper.getView(R.id.poup_item_filter_relat);
            ImageView imageView = helper.getView(R.id.sb_img_filter_img);
            TextView textView = helper.getView(R.id.poup_item_filter_tv);
            helper.setText(R.id.poup_item_filter_tv, item);

            int textWidth = (int) ChangeViewUtils.measureTextWidth(textView,item);
            int width = textWidth + AppUtils.dpToPxWithContext(mContext,29);//29+textWidth
            ChangeViewUtils.setViewSize(relativeLayout, AppUtils.dpToPxWithContext(mContext,44),width);

            int position = -2;
            List<String> dataList = getData();
            if (dataList!=null){
                position = dataList.indexOf(item);
            }

            if (win.verifyIndex == position){
                relativeLayout.setBackgroundResource(R.drawable.sb_demand_filter_sel_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_5e3cee));
                imageView.setVisibility(View.VISIBLE);
            }else {
                relativeLayout.setBackgroundResource(R.drawable.shape_sb_demand_nickname_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same drawing as AgeAdapter keyed on purposeIndex.
     */
    public static class PurposeAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        public final FilterPouWin win;
        public final Context context;
        public  PurposeAdapter(FilterPouWin paramFilterPouWin, int paramInt, Context paramContext){
            super(paramInt);
            this.win = paramFilterPouWin;
            this.context = paramContext;
        }

        @Override
        public void convert(BaseViewHolder helper, String item){
            RelativeLayout relativeLayout = helper.getView(R.id.poup_item_filter_relat);
            ImageView imageView = helper.getView(R.id.sb_img_filter_img);
            TextView textView = helper.getView(R.id.poup_item_filter_tv);
            helper.setText(R.id.poup_item_filter_tv, item);

            int textWidth = (int)ChangeViewUtils.measureTextWidth(textView,item);
            int width = textWidth + AppUtils.dpToPxWithContext(mContext,29);//29+textWidth
            ChangeViewUtils.setViewSize(relativeLayout, AppUtils.dpToPxWithContext(mContext,44),width);

            int position = -2;
            List<String> dataList = getData();
            if (dataList!=null){
                position = dataList.indexOf(item);
            }

            if (win.purposeIndex == position){
                relativeLayout.setBackgroundResource(R.drawable.sb_demand_filter_sel_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_5e3cee));
                imageView.setVisibility(View.VISIBLE);
            }else {
                relativeLayout.setBackgroundResource(R.drawable.shape_sb_demand_nickname_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                imageView.setVisibility(View.GONE);
            }

        }
    }
}
