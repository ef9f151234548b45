/*
 * Builds a bottom sheet with a single-column wheel for choosing one string from optionList, with
 * titles chosen by an integer type. The constructor inflates the layout and uses type to pick the
 * titles, the starting wheel index and an optional unit label. It then wires the close and confirm
 * views to listener objects that receive this popup, which lets them read optionsPicker once it is
 * assigned further down. The Context must be an Activity, because the constructor casts it and
 * dims that activity's window to half opacity; the dismiss listener is given the same context.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.HeightCloseClickListener;
import app.popup.listener.HeightDismissListener;
import app.popup.listener.HeightOptionClickListener;
import app.popup.listener.HeightTouchListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.view.pickerview.view.WheelOptions;

import java.util.ArrayList;

public class HeightPouWin extends PopupWindow {
    public static  final int defaultValue=0;
    public WheelOptions<String> optionsPicker;
    /**
     * Index into optionList that the wheel opens on. It stays 1 for any type that has no case
     * below changing it.
     */
    public int selectedValue=1;
    public HeightPouWin(final Context context, int type, ArrayList<String>optionList,
                        final WHOnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_height, null);
        TextView confirmTv = (TextView) view
                .findViewById(R.id.pop_save_tv);
        TextView title= (TextView) view
                .findViewById(R.id.title_tv);
        TextView title2= (TextView) view
                .findViewById(R.id.title2_tv);
        ImageView ivClose= (ImageView) view
                .findViewById(R.id.iv_close);
        String unit=null;

            // Only types 1 (height) and 2 (weight) change the start index and set a unit. For
            // example, type 1 with MFApplication.unreadCount equal to 1 opens on index 18, the
            // nineteenth option, and otherwise on index 10. Types 3, 4 and 6 to 10 change only the
            // two titles, and any other value leaves both texts as the layout inflated them.
            switch (type){
                case 1:
                    title.setText("你的身高是？");
                    title2.setText("请选择你的身高，让对方更了解你");
                    if (MFApplication.unreadCount==1){
                        selectedValue=18;
                    }else {
                        selectedValue=10;
                    }
                    unit="cm";
                    break;
                case 2:
                    title.setText("你的体重是？");
                    title2.setText("请选择你的体重，让对方更了解你");
                    if (MFApplication.unreadCount==1){
                        selectedValue=20;
                    }else {
                        selectedValue=10;
                    }
                    unit="kg";
                    break;
                case 3:
                    title.setText("你是否吸烟？");
                    title2.setText("让爱好一致的异性更快找到你");
                    break;
                case 4:
                    title.setText("你是否喝酒？");
                    title2.setText("让爱好一致的异性更快找到你");
                    break;
                case 6:
                    title.setText("你的个人气质？");
                    title2.setText("填写个人气质，让对方更了解你");
                    break;
                case 7:
                    title.setText("你的学历？");
                    title2.setText("请选择你的学历，让对方更了解你");
                    break;
                case 8:
                    title.setText("想寻求的关系？");
                    title2.setText("请选择你想寻求的关系，让对方更了解你");
                    break;
                case 9:
                    title.setText("你的年收入？");
                    title2.setText("请选择你的年收入，让对方更了解你");
                    break;
                case 10:
                    title.setText("你的职业是？");
                    title2.setText("选择你的职业，让对方更了解你");
                    break;
            }
        //  关闭popWindow
        ivClose.setOnClickListener(new HeightCloseClickListener(this));
        // The listener is given the popup rather than the wheel, because optionsPicker is only
        // created a few lines below.
        confirmTv.setOnClickListener(new HeightOptionClickListener(this,itemsOnClick,optionList));

        View optionspicker = view.findViewById(R.id.optionspicker);


        // 初始化数据
        optionsPicker = new WheelOptions<>(optionspicker);
        // Only the first level is supplied; the second and third lists are null, so the picker
        // holds a single column of options.
        optionsPicker.setPicker(optionList,null,null,false);

        // unit is assigned only for types 1 and 2, so the cm or kg label appears only for height
        // and weight.
        if (unit!=null){
            optionsPicker.firstWheel.setLabelSec(unit);

        }
        optionsPicker.setCyclic(false);

        // Called after setPicker so the wheel already holds optionList when the start index is
        // applied; the other two indices are 0.
        optionsPicker.setCurrentItems(selectedValue,  0, 0);
        setOutsideTouchable(true);
        view.setOnTouchListener(HeightTouchListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new HeightDismissListener(this,context));
        // Dims the host activity's whole window to half opacity while the popup is shown. A
        // context that is not an Activity makes this cast throw ClassCastException.
        Activity activity= (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }



    /**
     * Callback the caller supplies and the confirm listener receives, taking the chosen string and
     * its position.
     */
    public interface WHOnClickListener {
        void onSelected(String value,int position);
    }
}
