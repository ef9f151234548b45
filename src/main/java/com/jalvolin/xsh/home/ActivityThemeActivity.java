/*
 * Lists activity themes read from cached loading data and hands item clicks to
 * ActivityThemeItemClickListener. If nothing is cached under "main_loading" or its theme string is
 * empty, it shows a toast and closes instead of showing an empty list.
 */
package com.jalvolin.xsh.home;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.callbacks.ActivityThemeItemClickListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.List;

/**
 * 活动主题选择
 */
public class ActivityThemeActivity extends BaseActivity {
    @BindView(R.id.activity_theme_rlv)
    public RecyclerView recyclerView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_activity_theme_view);
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Each theme string is bound as-is to the item text view.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_activity_theme_view) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_tv, item);
            }
        };
        adapter.setOnItemClickListener(new ActivityThemeItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // Null when nothing is cached under this key.
        LoadingBean bean = (LoadingBean) ACache.get(activity).getAsObject("main_loading");
        if (bean != null && !TextUtils.isEmpty(bean.getActivityTheme())) {
            // AppUtils.splitPipeToList turns the single theme string into one list row per entry.
            List<String> items = AppUtils.splitPipeToList(bean.getActivityTheme());
            adapter.setNewData(items);
        } else {
            // A missing cache entry and an empty theme string take the same path.
            Toaster.show(getApplicationContext(),"暂无活动主题");
            finish();
        }
    }
}
