/*
 * Province-and-city picker filled from the city.json asset. The constructor parses the file with
 * Gson into a CityBean, flattens it into three parallel lists, and feeds the names into a
 * two-level WheelOptions. The confirm listener is given the popup and the activity, so it can
 * reach cityPicker and cityIds through the public fields. The activity window is dimmed to half
 * opacity at construction.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.LocationConfirmClickListener;
import app.popup.listener.LocationPouWinCloseListener;
import app.popup.listener.LocationPouWinDismissListener;
import app.popup.listener.LocationPouWinTouchBlocker;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.CityBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.pickerview.view.WheelOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LocationPouWin extends PopupWindow {

    public static  final int defaultValue=0;
    /**
     * Indexed by province. cityNames.get(p) and cityIds.get(p) hold that province's cities, with
     * city j's name and id at the same position j.
     */
    public ArrayList<String> provinceNames=new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames=new ArrayList<>();
    public ArrayList<ArrayList<String>> cityIds=new ArrayList<>();
    public WheelOptions<String> cityPicker;

    public LocationPouWin(Activity activity) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popwin_location, null);

        TextView confirmTv = (TextView) view
                .findViewById(R.id.pop_save_tv);
        //  关闭popWindow
        ImageView ivClose= (ImageView) view
                .findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new LocationPouWinCloseListener(this));
        confirmTv.setOnClickListener(new LocationConfirmClickListener(this,activity));
        //  初始化数据
        String json = AppUtils.readAssetFile("city.json",activity);
        Gson gson=new Gson();
        CityBean cityBean=gson.fromJson(json, CityBean.class);

        // A null parse result or a null province list leaves all three lists empty, and the wheels
        // get no data.
        if(cityBean != null && cityBean.getProvince()!= null) {
            for (int i = 0; i < cityBean.getProvince().size(); i++) {
                provinceNames.add(cityBean.getProvince().get(i).getName());
                ArrayList<String> cities=new ArrayList<>();
                ArrayList<String> ids=new ArrayList<>();
                // Each id is added in the same loop pass as its name, so the name list and id list
                // stay aligned by index.
                for (CitiesBean city : cityBean.getProvince().get(i).getCities()){
                    cities.add(city.getName());
                    ids.add(city.getId());
                }
                cityNames.add(cities);
                cityIds.add(ids);
            }
        }

        View optionspicker = view.findViewById(R.id.optionspicker);


        // 初始化数据
        cityPicker = new WheelOptions<>(optionspicker);
        cityPicker.setPicker(provinceNames,cityNames,null,true);

        cityPicker.setCyclic(false);
        // Opens on the first province and that province's second city (index 1).
        cityPicker.setCurrentItems(0,  1, 0);
        setOutsideTouchable(true);
        view.setOnTouchListener(LocationPouWinTouchBlocker.INSTANCE );
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int width= ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setFocusable(true);

        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new LocationPouWinDismissListener(this,activity));

        // Half-opacity dim of the host window; the parameter is already an Activity, so no cast is
        // needed here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }





}
