/*
 * Shows the current city and a list of location strings, and opens a popup for adding a location.
 * initViews sets up the list with a shared item-click listener. It fills the location label from
 * the city stored on the application, or shows a fallback text when that value is empty. Clicks on
 * the two bound views go through onViewClick, which picks the action by view id.
 */
package com.jalvolin.xsh.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LocationItemClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.popupWindow.LocationPouWin;

public class LocationRoamingActivity extends BaseActivity {
    @BindView(R.id.roaming_rlv)public RecyclerView recyclerView;
    @BindView(R.id.current_location_tv)public TextView current_location_tv;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;
    public LocationPouWin locationPopup;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_location_roaming);
    }

    @Override
    public void initViews() {
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_roaming_view) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_roaming_tv, item);
            }
        };
        adapter.setOnItemClickListener(LocationItemClickListener.instance);
        recyclerView.setAdapter(adapter);

        // TextUtils.isEmpty treats both null and "" as empty, so either case gets the fallback
        // text.
        if (!TextUtils.isEmpty(MFApplication.currentCity)){
            current_location_tv.setText(MFApplication.currentCity);
        }else{
            current_location_tv.setText("定位失败");
        }
    }

    @OnClick({R.id.current_location_rl, R.id.add_tv})
    public void onViewClick(View view){
        switch(view.getId()){
            case R.id.add_tv:
                // Each tap builds a new popup and replaces the reference held in locationPopup.
                locationPopup = new LocationPouWin(this);
                // The popup gets a non-null, empty background drawable.
                locationPopup.setBackgroundDrawable(new BitmapDrawable());
                // The popup is anchored to the root view at the bottom edge, with no offset.
                locationPopup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    public static final int defaultValue = 0;

}
