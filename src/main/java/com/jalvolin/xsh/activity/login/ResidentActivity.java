package com.jalvolin.xsh.activity.login;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.ResidentConfirmListener;
import app.bind.ResidentItemClickListener;
import app.bind.ResidentProvinceClickListener;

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

    /**
     * right_rlv is bound to the sideBarView id, not an id matching its name; the binding class
     * looks up the same id.
     */
    @BindView(R.id.left_rlv)
    public RecyclerView left_rlv;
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
     * Names currently chosen. They are shown as tags in choose_rlv, and the city adapter checks
     * this list to highlight matching cities.
     */
    public List<String> selectedList = new ArrayList<>();

    /**
     * Index into the province list. The province adapter compares each row position with it to
     * pick the highlight, and the starting city list is read from this index.
     */
    public int provincePosition = 0; //选中的省份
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
        // Each adapter takes this activity so it can read selectedList and provincePosition when a
        // row is bound.
        chooseAdapter = new ResidentActivity$1(this, R.layout.item_popwin_weight_height_choose);
        choose_rlv.setAdapter(chooseAdapter);

        LinearLayoutManager leftLinearLayoutManager = new LinearLayoutManager(activity);
        left_rlv.setLayoutManager(leftLinearLayoutManager);
        provinceAdapter = new ResidentActivity$2(this, R.layout.item_city_rlv);
        provinceAdapter.setOnItemClickListener(new ResidentProvinceClickListener(this));
        left_rlv.setAdapter(provinceAdapter);

        LinearLayoutManager rightLinearLayoutManager = new LinearLayoutManager(activity);
        right_rlv.setLayoutManager(rightLinearLayoutManager);
        citiesAdapter = new ResidentActivity$3(this, R.layout.item_city_rlv);
        citiesAdapter.setOnItemClickListener(new ResidentItemClickListener(this));
        right_rlv.setAdapter(citiesAdapter);

        //获取地址列表数据
        String cityJsonData = AppUtils.readAssetFile("city.json",activity);
        CityBean cityBean = new Gson().fromJson(cityJsonData,CityBean.class);
        if(cityBean != null && cityBean.getProvince() != null){
            provinceAdapter.setNewData(cityBean.getProvince()); //左侧省份数据

            // Reading index provincePosition needs a non-empty province list; with 0 at least one
            // province must exist.
            List<CitiesBean> citiesBeans = cityBean.getProvince().get(provincePosition).getCities();
            citiesAdapter.setNewData(citiesBeans); //右侧城市数据
        }

        // The preselected address arrives with "/" between its parts, so "A/B" becomes the two
        // tags A and B.
        addressText = getIntent().getStringExtra("str");
        if(!TextUtils.isEmpty(addressText)){
            // split drops trailing empty parts, so a text of only slashes such as "/" gives zero
            // parts. In that case the whole text becomes one tag.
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
}
