/*
 * Shows a city picker built from a bundled JSON asset: a header with the current city and a set of
 * hot cities, a list of cities grouped by letter below it, and a letter sidebar that scrolls that
 * list. initViews parses the asset, derives the current, hot and grouped lists from it, and wires
 * three selection sources that share selectedCity and clear each other's highlights; a "no city"
 * toggle clears all of them. On confirm, onViewClick posts an "activity_city" EventBus message
 * carrying either an empty id and name or the chosen city, then closes the screen. An optional
 * "str" extra only changes the title.
 */
package com.jalvolin.xsh.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.CommCityAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.SelectCityBean;
import com.jalvolin.xsh.bean.SelectCityInfoBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动查询 城市选择
 */

public class ActivityCityActivity extends BaseActivity {

    @BindView(R.id.city_list_top_view)
    public View cityListTopView;

    @BindView(R.id.resident_title_tv)
    public TextView resident_title_tv;

    @BindView(R.id.left_rlv)
    public RecyclerView left_rlv;
    @BindView(R.id.sideBarView)
    public RecyclerView sideBarView;

    /**
     * Filled from the "str" extra in initViews; a non-empty value switches the title to the
     * resident-city wording.
     */
    public String intentStr = "";

    public View headView;
    public RecyclerView nowCityRecycler;
    public RecyclerView hotCityRecycler;
    public CommCityAdapter nowCityAdapter;
    public CommCityAdapter hotCityAdapter;
    public CommCityAdapter groupAdapter;
    public BaseQuickAdapter<SelectCityBean, BaseViewHolder> totalAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> letterBarAdapter;

    public List<String> sideBarLetters;//右侧边栏字母集合
    /**
     * The order here sets the display order of hot cities; ids with no matching city in the asset
     * are skipped, so fewer cells may appear.
     */
    public String[] hotAreaIds = {"330100","310100","440300","320100","110100",
            "440100","320500","510100","420100"};
    /**
     * Replaced by the parsed asset in initViews; Gson returns null for empty input, which is why
     * every derived list checks it for null first.
     */
    public List<SelectCityInfoBean> allCities=new ArrayList<>();
    public List<SelectCityInfoBean> nowCities=new ArrayList<>();
    public List<SelectCityInfoBean> hotCities=new ArrayList<>();
    public List<SelectCityBean> groupedCities=new ArrayList<>();
    /**
     * One cell width computed once and shared by all three grid adapters, so cells line up across
     * the header and the groups.
     */
    public int itemWidth = 0;

    /**
     * Sidebar row to highlight; -1 means no letter has been tapped yet.
     */
    public int currentLetterIndex = -1;
    /**
     * Value sent on confirm; the three fields below record which source it came from, and every
     * click path nulls the other two, so at most one is non-null.
     */
    public SelectCityInfoBean selectedCity = null;
    public SelectCityInfoBean selectedNowCity;
    public SelectCityInfoBean selectedHotCity;
    public SelectCityInfoBean selectedGroupCity;
    public ImageView no_city_img;
    /**
     * When true, confirm sends an empty city whatever selectedCity holds.
     */
    public boolean noCityChecked = false;

    /**
     * The string travels as the "str" extra; any non-empty value switches the title to the
     * resident-city wording.
     */
    public static void start(Context context, String intentStr) {
        Intent starter = new Intent(context, ActivityCityActivity.class);
        starter.putExtra("str", intentStr);
        context.startActivity(starter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_resident);
    }

    @Override
    public void initViews() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        //根据状态栏高度设置实际占位空间
        ChangeViewUtils.setViewSize(cityListTopView, statusBarHeight, 0);
        // The letters array drives both the sidebar rows and the order of the groups in the main
        // list; Arrays.asList gives a fixed-size view.
        sideBarLetters = Arrays.asList(getResources().getStringArray(R.array.waveSideBarLetters));

        String json = AppUtils.readAssetFile("sys_city.json", this);
        Type listType = new TypeToken<ArrayList<SelectCityInfoBean>>(){}.getType();
        List<SelectCityInfoBean> list2 = new Gson().fromJson(json, listType);

        allCities = list2;
        // Must be non-null, because equals is called on it for every city.
        String targetId = MFApplication.currentCityId; 
        SelectCityInfoBean matchedCity = null;
        if (allCities != null) {
            // Stops at the first city with the same area id, so nowCities holds one entry, or none
            // when no id matches.
            for (int i = 0; i < allCities.size(); i++) {
                if (targetId.equals(allCities.get(i).getAreaId())) {
                    matchedCity = allCities.get(i);
                    break; 
                }
            }
        }
        if (matchedCity != null) nowCities.add(matchedCity);

        List<SelectCityInfoBean> cities = allCities;
        String[] ids = hotAreaIds;
        List<SelectCityInfoBean> matchedCities = new ArrayList<>();
        if (cities != null) {
            // Looping over ids on the outside keeps hot cities in hotAreaIds order, and the break
            // takes only the first city per id; with nine ids and one of them absent from the
            // asset, eight cells are shown.
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < cities.size(); j++) {
                    if (ids[i].equals(cities.get(j).getAreaId())) {
                        matchedCities.add(cities.get(j));
                        break; 
                    }
                }
            }
        }
        hotCities = matchedCities;

        List<SelectCityInfoBean> cityList = allCities;
        List<String> headList = sideBarLetters;
        List<SelectCityBean> groupedList = new ArrayList<>();
        if (cityList != null) {
            // For each letter, collects the cities whose prefix equals it and whose level is "2";
            // letters without such cities get no group, so group indices can differ from sidebar
            // indices. With letters A, B, C and no B cities, the groups are A and C, and C sits at
            // index 1, not 2.
            for (int i = 0; i < headList.size(); i++) {
                String headChar = headList.get(i);
                List<SelectCityInfoBean> cityGroup = new ArrayList<>();
                for (SelectCityInfoBean city : cityList) {
                    if (headChar.equals(city.getPrefix()) && "2".equals(city.getLevel())) {
                        cityGroup.add(city);
                    }
                }
                if (!cityGroup.isEmpty()) {
                    groupedList.add(new SelectCityBean(true, 1, sideBarLetters.get(i), cityGroup));
                }
            }
        }
        groupedCities = groupedList;

        // The extra may be absent; TextUtils.isEmpty treats null as empty.
        intentStr = getIntent().getStringExtra("str");
        if (!TextUtils.isEmpty(intentStr)) {  //常住地
            resident_title_tv.setText("常驻城市");
        }

        //头布局资源初始化
        headView = LayoutInflater.from(activity).inflate(R.layout.city_head_view_layout, null);
        nowCityRecycler = headView.findViewById(R.id.now_city_recycler);
        hotCityRecycler = headView.findViewById(R.id.hot_city_recycler);
        no_city_img = headView.findViewById(R.id.no_city_img);

        int dp11 = AppUtils.computeItemWidth(3, AppUtils.dpToPx(22 * 3));
        itemWidth = dp11;

        // 设置适配器以及监听
        nowCityAdapter = new CommCityAdapter(this, dp11, new CommCityAdapter.CityItemInf() {
            //当前所在地市
            @Override
            public void onCityItemClick(SelectCityInfoBean cityInfo, int index) {
                // Group highlights are not cleared here directly:
                // totalAdapter.notifyDataSetChanged rebinds every group, and convert resets each
                // group adapter's selection from selectedGroupCity, which is now null.
                selectedCity = cityInfo;
                selectedNowCity = cityInfo;
                selectedHotCity = null;
                selectedGroupCity = null;
                hotCityAdapter.selectedCity = null;
                hotCityAdapter.notifyDataSetChanged();
                totalAdapter.notifyDataSetChanged();
            }
        });
        hotCityAdapter = new CommCityAdapter(this, itemWidth, new CommCityAdapter.CityItemInf() {
            //热门地市
            @Override
            public void onCityItemClick(SelectCityInfoBean cityInfo, int index) {
                selectedCity = cityInfo;
                selectedHotCity = cityInfo;
                selectedNowCity = null;
                selectedGroupCity = null;
                nowCityAdapter.selectedCity = null;
                nowCityAdapter.notifyDataSetChanged();
                totalAdapter.notifyDataSetChanged();
            }
        });
        no_city_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the icon to match.
                if (!noCityChecked) {
                    noCityChecked = true;
                    no_city_img.setImageResource(R.drawable.open_status_icon);
                } else {
                    noCityChecked = false;
                    no_city_img.setImageResource(R.drawable.normal_status_icon);
                }
                // Only switching on clears the selections; switching off leaves nothing chosen
                // until a city is tapped again.
                if (noCityChecked) {
                    selectedNowCity = null;
                    nowCityAdapter.selectedCity = null;
                    nowCityAdapter.notifyDataSetChanged();

                    selectedHotCity = null;
                    hotCityAdapter.selectedCity = null;
                    hotCityAdapter.notifyDataSetChanged();

                    selectedCity = null;
                    selectedGroupCity = null;
                    totalAdapter.notifyDataSetChanged();
                }
            }
        });
        // 设置当前地市及热门地市列表
        GridLayoutManager actGridLayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager hotGridLayoutManager = new GridLayoutManager(this, 3);
        nowCityRecycler.setLayoutManager(actGridLayoutManager);
        nowCityAdapter.setNewData(nowCities);
        nowCityRecycler.setAdapter(nowCityAdapter);

        hotCityRecycler.setLayoutManager(hotGridLayoutManager);
        hotCityAdapter.setNewData(hotCities);
        hotCityRecycler.setAdapter(hotCityAdapter);

        // 左侧城市列表
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        left_rlv.setLayoutManager(manager);
        totalAdapter = new BaseQuickAdapter<SelectCityBean, BaseViewHolder>(R.layout.city_total_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, SelectCityBean item) {
                SelectCityBean itemD = (SelectCityBean) item;
                helper.setText(R.id.total_item_head_tv, "" + itemD.getHead());
                RecyclerView groupRecycler = helper.getView(R.id.total_recyclerview);
                // A new adapter is built on every bind, so groupAdapter refers only to the last
                // group bound; each row's click handler still writes the shared selection fields.
                groupAdapter = new CommCityAdapter(ActivityCityActivity.this, itemWidth, new CommCityAdapter.CityItemInf() {
                    // 支持分组内容的点击
                    @Override
                    public void onCityItemClick(SelectCityInfoBean cityString, int index) {
                        selectedGroupCity = cityString;
                        selectedHotCity = null;
                        selectedNowCity = null;
                        selectedCity = cityString;
                        //联动清空其他城市
                        nowCityAdapter.selectedCity = null;
                        nowCityAdapter.notifyDataSetChanged();
                        // selectedHotCity was nulled just above, so this clears the hot highlight.
                        hotCityAdapter.selectedCity = selectedHotCity;
                        hotCityAdapter.notifyDataSetChanged();
                    }
                });
                groupRecycler.setLayoutManager(new GridLayoutManager(ActivityCityActivity.this, 3));
                groupAdapter.setNewData(itemD.getGroupList());
                // Restores the highlight from the shared field on every bind, so a recycled row
                // shows the current group choice instead of an older one.
                groupAdapter.selectedCity = selectedGroupCity;
                groupRecycler.setAdapter(groupAdapter);
            }
        };
        // 左侧总列表填充数据
        totalAdapter.setNewData(groupedCities);
        // 添加总布局头部（当前地市,热门地市）
        totalAdapter.addHeaderView(headView);
        //设置适配器
        left_rlv.setAdapter(totalAdapter);

        // 右侧边栏列表
        LinearLayoutManager managerSlider = new LinearLayoutManager(activity); //线性布局
        managerSlider.setOrientation(RecyclerView.VERTICAL);
        sideBarView.setLayoutManager(managerSlider);
        letterBarAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.city_bar_view_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                String itemString = (String) item;
                TextView barName = helper.getView(R.id.bar_name_tv);
                barName.setText(itemString + "");
                // The sidebar has no header, so the layout position equals the letter's index in
                // sideBarLetters.
                int adapterPosition = helper.getLayoutPosition();
                if (currentLetterIndex == adapterPosition) {
                    barName.setTextColor(getResources().getColor(R.color.color_5e3cee)); //选中颜色变化
                } else {
                    barName.setTextColor(getResources().getColor(R.color.color_9ea7b6));
                }
            }
        };
        letterBarAdapter.setNewData(sideBarLetters);
        // 设置适配器
        sideBarView.setAdapter(letterBarAdapter);

        // 字母列表点击后，联动左侧城市列表滑动
        letterBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebinding every row moves the highlight: the tapped letter gets the selected
                // color and all others the normal one.
                currentLetterIndex = position;
                String currentLetter = sideBarLetters.get(position);
                adapter.notifyDataSetChanged();

                // 判断当前字母位于左侧城市列表具体位置
                int moveTo = -1;
                // Groups are missing for letters without cities, so the head is searched for
                // instead of reusing the sidebar position; a letter without a group leaves moveTo
                // at -1 and nothing scrolls.
                for (int i = 0; i < groupedCities.size(); i++) {
                    String itemString = groupedCities.get(i).getHead();
                    if (currentLetter.equals(itemString)) {
                        moveTo = i;
                    }
                }
                if (moveTo != -1) {
                    // Example: group index 2 with one header view gives adapter position 3.
                    int listPosition = moveTo + totalAdapter.getHeaderLayoutCount();
                    left_rlv.scrollToPosition(listPosition);
                    //准确移动到该位置
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) left_rlv.getLayoutManager();
                    // scrollToPosition alone only brings the row into view; an offset of 0 pins
                    // the group head to the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(listPosition, 0);
                }
            }
        });
    }

    /**
     * Click wiring comes from ActivityCityActivity_ViewBinding, which routes both buttons here.
     */
    @OnClick({R.id.iv_topic_list_back, R.id.sure_tv})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.iv_topic_list_back:
                finish();
                break;
            case R.id.sure_tv:
                // The no-city toggle takes priority, and posts a city with an empty id and name.
                if (noCityChecked) {
                    CitiesBean itemD = new CitiesBean("", "", null, null);
                    EventBus.getDefault().post(new EventMessage<>("activity_city", itemD));
                } else {
                    // With nothing selected and the toggle off, no message is posted, but the
                    // screen still closes.
                    if (selectedCity != null) {
                        CitiesBean itemD = new CitiesBean(selectedCity.getAreaId(), selectedCity.getName(), null, null);
                        EventBus.getDefault().post(new EventMessage<>("activity_city", itemD));
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }
}
