/*
 * Lists the members connected to the current user. initViews prepares an avatar transform, an
 * empty-state view and a list adapter, then sends one request for the contact members. The
 * response goes to VipInviteResponseListener, which receives this activity. The adapter shows the
 * empty view whenever it holds no rows.
 */
package com.jalvolin.xsh.activity.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.VipInviteResponseListener;
import app.text.AppHelper;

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
import com.jalvolin.xsh.bean.MembersListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VipInviteActivity extends BaseActivity {
    public BaseQuickAdapter<MembersListBean, BaseViewHolder> inviteAdapter;
    /**
     * Shared by every row, so each avatar is cropped and rounded the same way.
     */
    public MultiTransformation<Bitmap> imageTransform;
    public View emptyView;

    @BindView(R.id.vip_invite_num1_tv)
    public TextView vip_invite_num1_tv;
    @BindView(R.id.vip_invite_num2_tv)
    public TextView vip_invite_num2_tv;

    @BindView(R.id.vip_invite_rlv)
    public RecyclerView recyclerView;

    @Override
    public void initViews() {
        // Centre crop runs before rounding, so the corners are cut on the already-cropped image.
        // The radius is 10 dp converted to pixels, with no margin, on all four corners.
        imageTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity,10.0F),0, RoundedCornersTransformation.CornerType.ALL));
        // Inflated without a parent, because the adapter attaches it through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_write);
        tv_empty.setText("暂无会员邀请哦~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows reuse the item_black_list layout and show only an avatar and a nickname.
        inviteAdapter = new BaseQuickAdapter<MembersListBean, BaseViewHolder>(R.layout.item_black_list){
            @Override
            public void convert(BaseViewHolder helper, MembersListBean item) {
                ImageView ivAvatar = helper.getView(R.id.item_avatar);
                RequestManager manager = Glide.with(mContext);
                // The avatar string passes through AppUtils.glideUrl before loading; the shared
                // transform is applied first and the default options after it.
                GlideUrl url = AppUtils.glideUrl(item.getAvatar());
                RequestBuilder builder = manager.asDrawable();
                builder = builder.load(url);
                builder.apply(RequestOptions.bitmapTransform(imageTransform)).apply(AppUtils.getDefaultRequestOptions()).into(ivAvatar);
                helper.setText(R.id.item_nickName, item.getNickName());
            }
        };
        // Set before the adapter is attached, so the empty state shows until rows are added.
        inviteAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(inviteAdapter);
        // No extra parameters are sent. createRequestBody adds the user id.
        HashMap<String, String> params = new HashMap<>();
        RequestFactory factory = this.requestFactory;
        ProgressObserver observer = new ProgressObserver<>(new VipInviteResponseListener(this), activity, true);
        // Builds the call against the shared API service and runs it through requestWithProgress
        // with the observer above.
        AppHelper.requestWithProgress(factory, RetrofitHttpUtil.getApiService().getContactMembers(factory.createRequestBody(params)), observer);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_vip_invite);
    }
}
