/*
 * Province click in the residence picker. It marks the tapped position as current and loads that
 * province's cities into the city list.
 */
package app.bind;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.login.ResidentActivity;
import com.jalvolin.xsh.bean.ProvinceBean;

/**
 * 省一级的点击
 */
public final class ResidentProvinceClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ResidentActivity activity;

    public ResidentProvinceClickListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProvinceBean item = (ProvinceBean) adapter.getItem(position);
        // Tapping the province that is already current does nothing, so the city list is not
        // reloaded. notifyDataSetChanged redraws every province row so the rows can reflect the
        // new provincePosition.
        if (activity.provincePosition != position) {
            activity.provincePosition = position;
            adapter.notifyDataSetChanged();
            activity.citiesAdapter.setNewData(item.getCities());
        }
    }
}
