/*
 * Shows a list of visitors in a vertical RecyclerView, one row per VisitorListBean: the avatar is
 * loaded with Glide, the name and the more text are filled in, and a verify badge is shown only
 * when verify is "2". When the views are set up, the sex extra from the launching intent is posted
 * to the visitors API through a progress observer, and TouristListListener receives the result.
 * Row taps go to TouristItemClickListener, and both listeners are handed this activity.
 */
package com.jalvolin.xsh.activity.login;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.bind.TouristItemClickListener;
import app.bind.TouristListListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.VisitorListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import java.util.HashMap;

public class TouristActivity extends BaseActivity {
    @BindView(R.id.tourist_rlv)
    public RecyclerView recyclerView;
    public BaseQuickAdapter<VisitorListBean, BaseViewHolder> adapter;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        (adapter = new BaseQuickAdapter<VisitorListBean, BaseViewHolder>(R.layout.item_tourist_view) {
            @Override
            public void convert(BaseViewHolder helper, VisitorListBean item) {
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .into(((ImageView) helper.getView(R.id.item_tourist_iv)));
                helper.setText(R.id.item_tourist_name_tv, item.getNickName());
                helper.setText(R.id.item_tourist_age_tv, item.getMore());
                // Here setGone takes a visible flag, so passing true shows the badge: only verify
                // "2" makes verify_iv visible and any other value hides it, which keeps recycled
                // rows from showing a badge they no longer need.
                if (item.getVerify().equals("2")) {//认证用户
                    helper.setGone(R.id.verify_iv, true);
                } else {
                    helper.setGone(R.id.verify_iv, false);
                }
            }
        }).setOnItemClickListener(new TouristItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The request body holds one entry, key sex, whose value is the sex intent extra; when the
        // launching intent carries no such extra, getStringExtra gives null here.
        HashMap<String, String> params = AppHelper.singletonHashMap("sex", getIntent().getStringExtra("sex"));
        ProgressObserver observer = new ProgressObserver<>(new TouristListListener(this), activity, true);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getVisitors(requestFactory.createRequestBody(params)), observer);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_tourist);
    }
}
