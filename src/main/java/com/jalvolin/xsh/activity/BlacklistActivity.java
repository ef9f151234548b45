/*
 * Shows the user's blacklist as a pull-to-refresh list that loads more pages as it scrolls.
 * initViews sets up the empty view, the row layout and the refresh, load-more and item-click
 * listeners, then asks for page 1. loadData sends each page request. Its result goes to a
 * BlacklistPageListener, which is given this activity and the requested page number. The refresh
 * and load-more listeners also get this activity, so they can call back into it.
 */
package com.jalvolin.xsh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.BlacklistItemClickListener;
import app.listener.BlacklistLoadMoreListener;
import app.listener.BlacklistPageListener;
import app.listener.BlacklistRefreshListener;
import app.text.AppHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.BlackListBean;
import com.jalvolin.xsh.http.ProgressObserver;

import java.util.HashMap;

public class BlacklistActivity extends BaseActivity {
    @BindView(R.id.black_list_rlv)public RecyclerView recyclerView;
    @BindView(R.id.pullRefresh)public SwipeRefreshLayout pullRefresh;
    public BaseQuickAdapter<BlackListBean, BaseViewHolder> adapter;
    public View emptyView;
    /**
     * Starts at 1, which is the same page that initViews asks for first.
     */
    public int page = 1;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_black_list);
    }

    @Override
    public void initViews() {
       // Inflated with no parent and not attached, so the adapter can host it as its empty view
       // when there are no rows.
       emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
       TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
       emptyTv.setText("还没有黑名单哦");
       pullRefresh.setOnRefreshListener(new BlacklistRefreshListener(this));
       LinearLayoutManager llm = new LinearLayoutManager(activity);
       recyclerView.setLayoutManager(llm);
       adapter = new BaseQuickAdapter<BlackListBean, BaseViewHolder>(R.layout.item_black_list) {
           @Override
           public void convert(BaseViewHolder helper, BlackListBean item) {
               // Only the first row shows the top view
               if (helper.getLayoutPosition() == 0){
                   helper.setGone(R.id.item_black_top_view, true);
               }else{
                   // The else branch is needed because row holders are recycled. A holder that
                   // once showed the top view must hide it again.
                   helper.setGone(R.id.item_black_top_view, false);
               }
               // When the bean is null, the avatar and nickname are left as they were last set on
               // this holder.
               if (item != null) {
                   // The avatar is cropped to a circle, and the default head image is used if
                   // loading fails.
                   Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) helper.getView(R.id.item_avatar));
                   helper.setText(R.id.item_nickName, item.getNickName());
               }
           }
       };
       // One shared listener instance serves every row.
       adapter.setOnItemClickListener(BlacklistItemClickListener.instance);
       // Load-more is tied to recyclerView, and the listener holds this activity so it can ask for
       // the next page.
       adapter.setOnLoadMoreListener(new BlacklistLoadMoreListener(this), recyclerView);
       adapter.setEmptyView(emptyView);
       AppHelper.setEmptyLoadMoreView(adapter);
       recyclerView.setAdapter(adapter);
       // The first request shows the loading indicator.
       loadData(1, true);
    }

    // Requests the given page of the blacklist
    public final void loadData(int toPage, boolean isShowLoading) {
        // The pull-to-refresh spinner is stopped before the request starts. This way only
        // ProgressObserver's own loading display, if any, marks the request in progress.
        pullRefresh.setRefreshing(false);
        HashMap param = new HashMap<>();
        param.put("page", toPage);
        // toPage is passed to the listener so the result can be matched to the page it belongs to.
        requestFactory.getBlackList(param, new ProgressObserver<>(new BlacklistPageListener(this, toPage), activity, isShowLoading));
    }

    public static final int defaultValue = 0;

}
