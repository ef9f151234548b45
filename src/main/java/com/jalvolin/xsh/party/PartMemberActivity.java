/*
 * Shows a paged list of BlackListBean rows, each showing a rounded avatar and a nickname, with
 * pull-to-refresh and load-more. initViews sets up the empty view, avatar transformation and
 * adapter, gives this activity to the refresh and load-more listeners, and asks for page 1 with
 * loadProgress true. loadPage is the only fetch path: it sends the page number to getBlackList and
 * routes the reply to a PartMemberResponse built for that page.
 */
package com.jalvolin.xsh.party;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.party.listener.PartMemberItemClick;
import app.party.listener.PartMemberLoadMore;
import app.party.listener.PartMemberRefresh;
import app.party.listener.PartMemberResponse;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.BlackListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PartMemberActivity extends BaseActivity {

    public BaseQuickAdapter<BlackListBean, BaseViewHolder> adapter;
    public int currentPage = 1;

    @BindView(R.id.black_list_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    public View emptyView;

    public final static int defaultType = 0;

    public MultiTransformation<Bitmap> transformation;

    @Override
    public void initViews() {

        // Inflated without a parent so the adapter attaches it. It is shown, with the text set
        // below, when the adapter has no items.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("暂无数据");

        // Must exist before the adapter binds rows, since each bind reads it. It center-crops,
        // then rounds every corner by 10dp converted to pixels, with no margin.
        transformation = new MultiTransformation<Bitmap>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));

        pullRefresh.setOnRefreshListener(new PartMemberRefresh(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<BlackListBean, BaseViewHolder>(R.layout.item_black_list) {
            @Override
            public void convert(BaseViewHolder helper, BlackListBean item) {

                // A new Glide request is started into the avatar view on each bind, so a recycled
                // row shows the current item's avatar.
                RequestManager requestManager = Glide.with(mContext);
                GlideUrl glideUrl = AppUtils.glideUrl(item.getAvatar());

                // 直接设置请求的加载地址
                RequestBuilder builder = requestManager.asDrawable();
                builder = builder.load(glideUrl);
                builder.apply(RequestOptions.bitmapTransform(transformation))
                        .apply(AppUtils.getDefaultRequestOptions())
                        .into((ImageView) helper.getView(R.id.item_avatar));

                helper.setText(R.id.item_nickName, item.getNickName());
            }
        };

        // Item clicks go through a shared static listener; the refresh, load-more and response
        // handlers are built around this activity.
        adapter.setOnItemClickListener(PartMemberItemClick.instance);

        adapter.setOnLoadMoreListener(new PartMemberLoadMore(this), recyclerView);

        adapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(adapter);

        recyclerView.setAdapter(adapter);

        loadPage(1, true);
    }

    public final void loadPage(int page, boolean loadProgress) {
        // Turns off any pull-to-refresh spinner as soon as a load starts, whatever triggered it.
        pullRefresh.setRefreshing(false);

        HashMap map = new HashMap<>();
        map.put("page", page);

        // The response handler is built per request with the page number, so every reply is
        // matched to its requested page.
        ProgressObserver listResponseRequestResult = new ProgressObserver<>(new PartMemberResponse(this, page), activity, loadProgress);

        requestFactory.getBlackList(map, listResponseRequestResult);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_black_list);
    }

}
