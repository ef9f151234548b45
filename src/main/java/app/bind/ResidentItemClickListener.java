/*
 * Toggles a city in the residence picker's selection, which is capped at four names. The row's
 * selected state and text color follow its membership in selectedList. Both
 * ResidentConfirmListener and the chosen-tag adapter read that list.
 */
package app.bind;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.ResidentActivity;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 市级点击
 */
public final class ResidentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ResidentActivity activity;

    public ResidentItemClickListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CitiesBean item = (CitiesBean) adapter.getItem(position);
        TextView tv = (TextView) view.findViewById(R.id.item_content_tv);
        // The TextView's selected flag, not the list, decides whether this tap adds or removes the
        // city.
        if (tv.isSelected()) {
            tv.setSelected(false);
            tv.setTextColor(Color.parseColor("#263C40"));
            activity.selectedList.remove(item.getName());
        } else {
            // With four already chosen, a fifth tap only shows a toast and the row stays
            // unselected.
            if (activity.selectedList.size() < 4) {
                tv.setSelected(true);
                tv.setTextColor(Color.parseColor("#3BB3F9"));
                activity.selectedList.add(item.getName());
            } else Toaster.show(activity.activity, "最多选择4个");
        }

        // The chosen-tag adapter is refreshed on every tap, including a rejected one.
        activity.chooseAdapter.setNewData(activity.selectedList);
        activity.chooseAdapter.notifyDataSetChanged();
    }
}
