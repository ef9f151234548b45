/*
 * Shows a hobby picker made of two lists: a five-column grid of every HobbyData item and a
 * horizontal strip of chosen names. Each grid cell is styled from its item's own isSelected flag,
 * so selection state lives in the HobbyData objects, while selectedNames and chosenAdapter track
 * the chosen names. Both adapters and selectedNames are public so that the item-click, remove and
 * confirm listeners, each given this popup, can reach them. The Context must be an Activity,
 * because the constructor casts it to dim that window to half opacity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.HobbyPopupConfirmClick;
import app.popup.listener.HobbyPopupDismiss;
import app.popup.listener.HobbyPopupDismissClick;
import app.popup.listener.HobbyPopupItemClick;
import app.popup.listener.HobbyPopupTouch;
import app.popup.listener.HobbyRemoveClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.HobbyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣爱好
 */
public class HobbyPouWin extends PopupWindow {
    public static  final int defaultValue=0;
    public BaseQuickAdapter<HobbyData, BaseViewHolder> topicAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> chosenAdapter;
    /**
     * Names of chosen hobbies, kept on the popup so that every listener created here shares one
     * list.
     */
    public List<String> selectedNames=new ArrayList<>();
    public HobbyPouWin(final Context context, String title, List<HobbyData>list, HobbyOnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_hobby, null);
        TextView confirmTv = (TextView) view
                .findViewById(R.id.pop_save_tv);
        TextView titleTv = (TextView) view
                .findViewById(R.id.title_tv);
        titleTv.setText(title);
        ImageView ivClose= (ImageView) view
                .findViewById(R.id.iv_close);
        RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.content_rlv);
        RecyclerView chooseRecyclerView=(RecyclerView)view.findViewById(R.id.choose_rlv);
        ivClose.setOnClickListener(new HobbyPopupDismissClick(this));
        confirmTv.setOnClickListener(new HobbyPopupConfirmClick(this,itemsOnClick));

        // Five cells per row, and each cell is inflated from item_release_topic_new.
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        topicAdapter=new BaseQuickAdapter<HobbyData, BaseViewHolder>( R.layout.item_release_topic_new) {
            @Override
            public void convert(BaseViewHolder helper, HobbyData  item) {
                helper.setText(R.id.item_topic_tv,item.getName());
                TextView tvType=helper.getView(R.id.item_topic_tv);
                // Selected cells get the filled background with white text (0xffffffff is opaque
                // white). Other cells get the light grey shape with #7C8491 text.
                if(item.isSelected()){
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_poup_filter_4_bg));
                    tvType.setTextColor(0xffffffff);
                }else{
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_4_f5f6f7));
                    tvType.setTextColor(Color.parseColor("#7C8491"));
                }

            }
        };
        topicAdapter.setOnItemClickListener(new HobbyPopupItemClick(this,context));
        recyclerView.setAdapter(topicAdapter);
        // The adapter shows the caller's own list instance, so what the grid draws is the current
        // state of those HobbyData objects.
        topicAdapter.setNewData(list);

        // The chosen strip scrolls horizontally and starts empty, because this constructor sets no
        // data on chosenAdapter.
        LinearLayoutManager layoutManager=   new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        chooseRecyclerView.setLayoutManager(layoutManager);

        chosenAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby_choose) {
            @Override
            public void convert(BaseViewHolder helper, String  item) {
                // Runs each time a row is bound, so the close icon's listener is replaced with one
                // for the name now in that row rather than one left on a recycled view.
                helper.setText(R.id.item_choose_tv,item);
                ImageView ivClose=helper.getView(R.id.ic_option_close);
                // The listener gets the popup, and the full hobby list along with the removed name.
                ivClose.setOnClickListener(new HobbyRemoveClickListener(HobbyPouWin.this,item,list));

            }
        };
        chooseRecyclerView.setAdapter(chosenAdapter);

        setOutsideTouchable(true);
        view.setOnTouchListener(HobbyPopupTouch.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new HobbyPopupDismiss(this,context));
        // Dims the host activity's window to half opacity. A context that is not an Activity
        // throws ClassCastException here.
        Activity activity= (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }



    /**
     * Callback passed to the confirm listener, taking a single string result.
     */
    public interface HobbyOnClickListener {
        void onSelected(String value);
    }
}
