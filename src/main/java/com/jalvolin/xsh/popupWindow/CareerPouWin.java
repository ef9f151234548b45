/*
 * Shows a two-level career picker in a popup, filled from the career.json asset, and dims the host
 * activity while open. The constructor parses the asset with Gson into parallel lists: jobNames
 * holds the first-level names, and the childNames entry at the same index holds that entry's child
 * names. Both lists are fed to a WheelOptions picker kept in the public picker field. The confirm,
 * close and dismiss listeners all receive this popup.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.listener.CareerPopupConfirmClick;
import app.popup.listener.CareerPopupDismiss;
import app.popup.listener.CareerPopupDismissClick;
import app.popup.listener.CareerTouchListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.CareerBean;
import com.jalvolin.xsh.bean.ChildsBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.pickerview.view.WheelOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CareerPouWin extends PopupWindow {
    public static final int DEFAULT_FLAG = 0;

    /**
     * 选择职业的控制器
     */
    public WheelOptions<String> picker;

    /**
     * 一级职业数据
     */
    public ArrayList<String> jobNames = new ArrayList<>();

    /**
     * 二级职业数据 对应 二级职业
     */
    public ArrayList<ArrayList<String>> childNames = new ArrayList<>();


    public CareerPouWin(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_career, null);

        TextView confirmBtn = view.findViewById(R.id.pop_save_tv);

        ImageView closeIv = view.findViewById(R.id.iv_close);

        closeIv.setOnClickListener(new CareerPopupDismissClick(this));

        confirmBtn.setOnClickListener(new CareerPopupConfirmClick(this));


        /** 获取json文件的信息*/
        String content = AppUtils.readAssetFile("career.json", context);

        /** 解析成相应的实体类*/
        CareerBean bean = new Gson().fromJson(content, CareerBean.class);

        // 给对应的数据进行赋值
        if (null!=bean&&null!=bean.getJobs2()){
            // Child lists are built in the same order as jobNames, so index i in both lists
            // describes one career. A null bean or a null job list leaves both lists empty.
            for(int i = 0; i< bean.getJobs2().size() ; i++){
                jobNames.add(bean.getJobs2().get(i).getName());

                ArrayList<String> childs = new ArrayList<>();
                for (ChildsBean bean1 : bean.getJobs2().get(i).getChilds()) {
                    childs.add(bean1.getName());
                }

                childNames.add(childs);
            }
        }

        /** 职业选择器*/
        View timePickerView = view.findViewById(R.id.optionspicker);

        picker = new WheelOptions(timePickerView);

        // 赋值职业数据
        picker.setPicker(jobNames , childNames,null,true);
        // 不循环显示
        picker.setCyclic(false);

        // Index 5 selects the sixth first-level entry, and the first child under it.
        final int defCursor = 5;

        // 滚动定位 默认选中项
        picker.setCurrentItems(defCursor,0,0);

        setOutsideTouchable(true);
        view.setOnTouchListener(CareerTouchListener.instance);
        this.setContentView(view);


        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new CareerPopupDismiss(this, context));

        // 背景变暗
        Activity activity = (Activity) context;
        // Dims the activity to half opacity; the context must be an Activity for this cast.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }
}
