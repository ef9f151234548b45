/*
 * Lets the user pick places of residence from a province list on the left and a city list on the
 * right, both loaded from the bundled city.json asset. The current picks appear as removable tags
 * in a horizontal strip. initViews builds the three lists, parses the asset with Gson into
 * CityBean, and fills the tag strip from the "str" extra, which holds picks joined by "/". The
 * static nested adapters read the activity's public selectedList and provincePosition while
 * binding rows, so a change to either field shows only after the matching adapter rebinds.
 */
package com.jalvolin.xsh.activity.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.ResidentConfirmListener;
import app.bind.ResidentItemClickListener;
import app.bind.ResidentProvinceClickListener;
import app.bind.ResidentTagRemoveListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.CityBean;
import com.jalvolin.xsh.bean.ProvinceBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 居住地选择页面
 */
public class ResidentActivity extends BaseActivity {

    @BindView(R.id.left_rlv)
    public RecyclerView left_rlv;
    /**
     * The field right_rlv is bound to the sideBarView id, not to an id named after the field.
     */
    @BindView(R.id.sideBarView)
    public RecyclerView right_rlv;
    @BindView(R.id.choose_rlv)
    public RecyclerView choose_rlv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;

    public BaseQuickAdapter<ProvinceBean,BaseViewHolder> provinceAdapter;
    public BaseQuickAdapter<CitiesBean,BaseViewHolder> citiesAdapter;
    public BaseQuickAdapter<String,BaseViewHolder> chooseAdapter;


    /**
     * Names of the picked places, in order; CityAdapter highlights a city when its name is in this
     * list.
     */
    public List<String> selectedList = new ArrayList<>();

    /**
     * Index of the highlighted province in the left list; it starts at 0, so the first province's
     * cities fill the right list at startup.
     */
    public int provincePosition = 0; //选中的省份
    /**
     * Replaced by the "str" extra, which is null when the extra is absent.
     */
    public String addressText = ""; //选中的地址

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_resident);
    }

    @Override
    public void initViews() {
        LinearLayoutManager chooseLayoutManager = new LinearLayoutManager(activity);
        chooseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        choose_rlv.setLayoutManager(chooseLayoutManager);
        chooseAdapter = new ChosenTagAdapter(this, R.layout.item_popwin_weight_height_choose);
        choose_rlv.setAdapter(chooseAdapter);

        LinearLayoutManager leftLinearLayoutManager = new LinearLayoutManager(activity);
        left_rlv.setLayoutManager(leftLinearLayoutManager);
        provinceAdapter = new ProvinceAdapter(this, R.layout.item_city_rlv);
        provinceAdapter.setOnItemClickListener(new ResidentProvinceClickListener(this));
        left_rlv.setAdapter(provinceAdapter);

        LinearLayoutManager rightLinearLayoutManager = new LinearLayoutManager(activity);
        right_rlv.setLayoutManager(rightLinearLayoutManager);
        citiesAdapter = new CityAdapter(this, R.layout.item_city_rlv);
        citiesAdapter.setOnItemClickListener(new ResidentItemClickListener(this));
        right_rlv.setAdapter(citiesAdapter);

        //获取地址列表数据
        String cityJsonData = AppUtils.readAssetFile("city.json",activity);
        // A null parse result or a missing province list leaves both columns empty.
        CityBean cityBean = new Gson().fromJson(cityJsonData,CityBean.class);
        if(cityBean != null && cityBean.getProvince() != null){
            provinceAdapter.setNewData(cityBean.getProvince()); //左侧省份数据

            List<CitiesBean> citiesBeans = cityBean.getProvince().get(provincePosition).getCities();
            citiesAdapter.setNewData(citiesBeans); //右侧城市数据
        }

        addressText = getIntent().getStringExtra("str");
        // TextUtils.isEmpty treats null and "" alike, so the strip stays empty when no earlier
        // choice was passed in.
        if(!TextUtils.isEmpty(addressText)){
            // For example, "Beijing/Shanghai" gives two tags. split drops trailing empty strings,
            // so text made only of slashes, such as "/", yields an empty array and the raw text
            // becomes a single tag.
            String[] strs = addressText.split("/");
            selectedList.clear();
            if(strs.length > 0){
                selectedList.addAll(Arrays.asList(strs));

            }else if(strs.length == 0){
                selectedList.add(addressText);
            }
            chooseAdapter.setNewData(selectedList);
        }
        sure_tv.setOnClickListener(new ResidentConfirmListener(this));
    }

    public static class ChosenTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final ResidentActivity activity;

        public ChosenTagAdapter(ResidentActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_choose_tv, item);
            ImageView add_iv = helper.getView(R.id.ic_option_close);
            // Each bind creates a fresh listener that holds this row's text, so a recycled row
            // never keeps the previous tag's text.
            add_iv.setOnClickListener(new ResidentTagRemoveListener(this,item));
        }
    }

    /**
     * Both branches set the background and the text colour, so a recycled row never keeps the
     * highlight of another position.
     */
    public static class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
        public final ResidentActivity activity;

        public ProvinceAdapter(ResidentActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, ProvinceBean item) {
            helper.setText(R.id.item_content_tv, item.getName());

            int position = helper.getLayoutPosition();
            TextView item_content_tv = helper.getView(R.id.item_content_tv);
            if (position == activity.provincePosition) {
                item_content_tv.setBackground(activity.getDrawable(R.drawable.shape_30d5fe_52c6fe));
                item_content_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                item_content_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                item_content_tv.setTextColor(Color.parseColor("#263C40"));
            }
        }
    }

    /**
     * A city is matched by name alone, so equal names under different provinces all count as
     * picked.
     */
    public static class CityAdapter extends BaseQuickAdapter<CitiesBean, BaseViewHolder> {
        public final ResidentActivity activity;

        public CityAdapter(ResidentActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, CitiesBean item) {
            helper.setText(R.id.item_content_tv, item.getName());
            TextView item_content_tv = helper.getView(R.id.item_content_tv);
            if (activity.selectedList.size() > 0) {
                if (activity.selectedList.contains(item.getName())) {
                    item_content_tv.setTextColor(Color.parseColor("#3BB3F9"));
                    item_content_tv.setSelected(true);
                } else {
                    item_content_tv.setTextColor(Color.parseColor("#263C40"));
                    item_content_tv.setSelected(false);
                }
            } else {
                item_content_tv.setTextColor(Color.parseColor("#263C40"));
            }
        }
    }
}
