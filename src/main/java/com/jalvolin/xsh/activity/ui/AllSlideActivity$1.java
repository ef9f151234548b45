package com.jalvolin.xsh.activity.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slide.listener.SlideItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ContactSlideDataListBean;
import com.jalvolin.xsh.bean.ContactSlideListBean;

import java.util.List;

/**
 * Outer list adapter: each row is one dated group whose entries sit in a nested grid.
 */
public class AllSlideActivity$1 extends BaseQuickAdapter {
    public final AllSlideActivity activity;

    public AllSlideActivity$1(AllSlideActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        String date;
        ContactSlideListBean item = (ContactSlideListBean) obj;
        date = item.getDate();
        // A group with an empty or null date is not bound at all, so neither its header nor its
        // grid is set.
        if (!TextUtils.isEmpty(date)) {
            helper.setText(R.id.item_time1_tv, date);
            RecyclerView rlv = (RecyclerView) helper.getView(R.id.item_rlv);
            List<ContactSlideDataListBean> data = item.getData();
            // each dated group shows its entries in a two-column grid
            rlv.setLayoutManager(new GridLayoutManager(activity.activity, 2));
            // A new inner adapter is made on every bind, so activity.sexAdapter always holds the
            // adapter of the group bound most recently.
            activity.sexAdapter = new AllSlideActivity$2(activity, R.layout.item_all_slide_sex2_view);
            activity.sexAdapter.setOnItemClickListener(new SlideItemClickListener(activity));
            activity.sexAdapter.setNewData(data);
            rlv.setAdapter(activity.sexAdapter);
        }
    }
}
