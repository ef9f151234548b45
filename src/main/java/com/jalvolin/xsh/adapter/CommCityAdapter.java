/*
 * Shows cities as tappable text tiles and keeps track of one selected city. Each bind styles a
 * tile by comparing its area id with selectedCity. A tap stores that city in selectedCity, reports
 * it through CityItemInf and rebinds all tiles, so only the new choice stays highlighted.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.SelectCityInfoBean;

/**
 * 常用城市adapter
 */
public class CommCityAdapter extends BaseQuickAdapter {
    public Context context;
    public CityItemInf cityItemListener;
    public SelectCityInfoBean selectedCity;
    /**
     * Width in pixels forced on each tile; 0 keeps the width from the layout.
     */
    public int itemWidth = 0;

    public CommCityAdapter(Context context, int width, final CityItemInf itemListener) {
        super(R.layout.city_item_layout);
        this.context = context;
        itemWidth = width;
        this.cityItemListener = itemListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        final SelectCityInfoBean bean = (SelectCityInfoBean)item;
        TextView cityTv = helper.getView(R.id.city_item_tv);
        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = cityTv.getLayoutParams();
            params.width = itemWidth;
            cityTv.setLayoutParams(params);
        }
        cityTv.setText(bean.getName() + "");
        // The selected id goes through + "" so a string is compared; with no selection every tile
        // gets the plain grey style, and both branches set color and background so reused tiles
        // drop old styling.
        if (selectedCity != null && bean.getAreaId().equals(selectedCity.getAreaId()+"")) {
            cityTv.setTextColor(context.getResources().getColor(R.color.white));
            cityTv.setBackgroundResource(R.drawable.shape_poup_filter_4_bg);
        } else {
            cityTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            cityTv.setBackgroundResource(R.drawable.shape_4_f5f6f7);
        }

        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the highlight.
                // notifyDataSetChanged rebinds every tile so the previous selection loses its
                // highlight.
                if (cityItemListener != null) {
                    selectedCity = bean;
                    cityItemListener.onCityItemClick(selectedCity, helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Receives the tapped city and its layout position at tap time.
     */
    public interface CityItemInf {
        void onCityItemClick(SelectCityInfoBean selectCityInfo, int position);
    }
}
