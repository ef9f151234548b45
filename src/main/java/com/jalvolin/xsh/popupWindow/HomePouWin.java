/*
 * Builds an action sheet on popwin_user_home_layout in two variants. The three-argument
 * constructor switches the block, report, cover and delete entries on or off from mine and enable,
 * and sizes the sheet to the screen width less 15dp. The two-argument constructor wires only block
 * and report and spans the full width. In both, every action view shares the caller's single
 * OnClickListener, which has only the clicked View to tell the actions apart; both also call
 * setWindowAlpha to dim the host activity to 0.5 and pass the context to their dismiss listener.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.HomePopupDismissClick;
import app.popup.listener.HomePouWinCloseListener;
import app.popup.listener.HomePouWinDismissListener;
import app.popup.listener.HomePouWinDismissRestoreListener;
import app.popup.listener.HomePouWinOutsideTouchListener;
import app.popup.listener.HomePouWinTouchBlocker;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * 主页
 */
public class HomePouWin extends PopupWindow {
    public static  final int defaultValue=0;

    /**
     * mine为true时隐藏拉黑/举报，按enable显示设为封面或删除
     */
    public HomePouWin(final Context context, boolean mine,boolean enable,
                      View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_user_home_layout, null);
        TextView doBlackTv = (TextView) view
                .findViewById(R.id.doBlack_tv);
        TextView reportTv = (TextView) view
                .findViewById(R.id.report_tv);
        TextView coverTv = (TextView) view
                .findViewById(R.id.set_cover_tv);
        TextView deleteTv = (TextView) view
                .findViewById(R.id.del_news_tv);
        TextView cancelTv = (TextView) view
                .findViewById(R.id.cancel_tv);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.home_ll);
        // Cases: mine true with enable true shows cover only; mine true with enable false shows
        // delete only; mine false hides both and shows the home_ll group.
        if (mine){
            if (enable){
                coverTv.setVisibility(View.VISIBLE);
                deleteTv.setVisibility(View.GONE);
            }else {
                coverTv.setVisibility(View.GONE);
                deleteTv.setVisibility(View.VISIBLE);
            }
            linearLayout.setVisibility(View.GONE);

        }else {
            coverTv.setVisibility(View.GONE);
            deleteTv.setVisibility(View. GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }

        cancelTv.setOnClickListener(new HomePouWinCloseListener(this));
        doBlackTv.setOnClickListener(itemsOnClick);
        reportTv.setOnClickListener(itemsOnClick);
        coverTv.setOnClickListener(itemsOnClick);
        deleteTv.setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        view.setOnTouchListener(HomePouWinOutsideTouchListener.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed pixel width computed once at construction, unlike the MATCH_PARENT width used by
        // the other constructor.
        int width=AppUtils.getScreenWidth()- AppUtils.dpToPx(15.0f);
        setWidth(width);
        setFocusable(true);

        this.setOnDismissListener(new HomePouWinDismissRestoreListener(this,context));
        //增加背景半透明
        setWindowAlpha(context,0.5f);

    }

    /**
     * Casts context to Activity and writes alpha into that window's attributes. Alpha runs from
     * 0.0 (fully transparent) to 1.0 (opaque), and both constructors pass 0.5. A context that is
     * not an Activity throws ClassCastException.
     */
    public void setWindowAlpha(final Context context,float alpha) {
        Activity activity= (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Variant without cover or delete handling: those views keep whatever visibility the layout
     * declares and get no listener. Cancel, touch and dismiss also use different listener classes
     * than in the other constructor.
     */
    public HomePouWin(final Context context,
                     View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_user_home_layout, null);
        TextView doBlackTv = (TextView) view
                .findViewById(R.id.doBlack_tv);
        TextView reportTv = (TextView) view
                .findViewById(R.id.report_tv);

        TextView cancelTv = (TextView) view
                .findViewById(R.id.cancel_tv);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.home_ll);
        cancelTv.setOnClickListener(new HomePopupDismissClick(this));
        doBlackTv.setOnClickListener(itemsOnClick);
        reportTv.setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        view.setOnTouchListener(HomePouWinTouchBlocker.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        this.setOnDismissListener(new HomePouWinDismissListener(this,context));
        //增加背景半透明
        setWindowAlpha(context,0.5f);

    }

}
