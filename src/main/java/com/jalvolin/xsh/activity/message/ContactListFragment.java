/*
 * Shows one page of contacts: people being followed for type 1, or friends for type 2. Each row
 * shows a round avatar and a nickname and opens that user's home page when tapped. onCreateView
 * binds the views, settles the type, builds the adapter and fetches page 1. Scrolling to the end
 * raises the shared page counter and fetches the next page through the same type-specific request.
 * Both requests handle results the same way: page 1 replaces the data, and later pages either
 * append rows or mark the end.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.HomePageActivity;
import com.jalvolin.xsh.bean.ContactListBean;
import com.jalvolin.xsh.bean.ContactListData;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.BaseLoadMoreView;

import java.util.HashMap;

/**
 * 通讯录列表
 */
public class ContactListFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind and holds the bindings for this fragment's view.
     */
    Unbinder unbinder;
    @BindView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R.id.rlv)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_note)
    LinearLayout ll_no_note;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private BaseQuickAdapter<ContactListData, BaseViewHolder> adapter;
    // 1关注，2好友
    private int type = 1;
    /**
     * Shared by both loaders and raised before each load-more request, so it names the page being
     * requested.
     */
    private int page = 1;

    /**
     * type is kept in a plain field and also in the arguments Bundle.
     */
    public static ContactListFragment getInstance(int type) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_contact_list, null);
        unbinder = ButterKnife.bind(this, view);
        // The Bundle value wins, with the field as its default. After the system recreates the
        // fragment, only the Bundle still holds the type.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        initView();
        return view;
    }

    private void initView() {
        initRecyclerView();
        switch (type) {
            case 1:
                tv_empty.setText("还没有关注的人哦");
                contact_follow(true);
                break;
            case 2:
                tv_empty.setText("还没有好友哦");
                contact_list(true);
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ContactListData, BaseViewHolder>(R.layout.item_contact_list) {
            @Override
            protected void convert(BaseViewHolder helper, final ContactListData bean) {
                // The avatar URL is passed through AppUtils.glideUrl and cropped to a circle.
                Glide.with(mContext).load(AppUtils.glideUrl(bean.getAvatar())).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
                helper.setText(R.id.item_name_tv, bean.getNickName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's ContactListData supplies the user id of the home page that
                // opens.
                ContactListData bean = (ContactListData) adapter.getItem(position);
                HomePageActivity.action(activity, bean.getUserId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the first scroll to the end asks for
                // page 2.
                page++;
                if(type == 1){
                    contact_follow(false);
                }else{
                    contact_list(false);
                }
            }
        }, recyclerView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    //好友列表
    private void contact_list(boolean loading) {
        // Stops any refresh spinner as soon as a request starts, not when it ends.
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The loading flag goes to the observer as its last argument: true for the first page
        // loaded from initView, false for load-more.
        requestFactory.contact_list(map, new ProgressObserver<>(new OnResponseListener<ContactListBean>() {
            @Override
            public void onSuccess(ContactListBean bean) {
                if (bean != null) {
                    // On page 1, a null or empty list changes nothing and leaves ll_no_note as it
                    // was. A non-empty list replaces the data and hides that panel.
                    if(page == 1){
                        if(bean.getList()!=null&&bean.getList().size()!=0) {
                            adapter.setNewData(bean.getList());
                            ll_no_note.setVisibility(View.GONE);
                        }
                    }else{
                        // For later pages the load-more state is completed first. Then the rows
                        // are appended, or an empty page ends paging with loadMoreEnd(false).
                        adapter.loadMoreComplete();
                        if (bean.getList() != null && bean.getList().size() != 0) {
                            adapter.addData(bean.getList());
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    // A null body shows a toast and leaves the load-more footer as it was.
                    Toaster.show(activity, "数据异常");
                }
            }
        }, activity, loading));
    }

    //关注列表
    private void contact_follow(boolean loading) {
        // Follows the same flow as contact_list, but uses the follow request; only the endpoint
        // differs.
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        requestFactory.contact_follow(map, new ProgressObserver<>(new OnResponseListener<ContactListBean>() {
            @Override
            public void onSuccess(ContactListBean bean) {
                if (bean != null) {
                    if(page == 1){
                        if(bean.getList()!=null&&bean.getList().size()!=0) {
                            adapter.setNewData(bean.getList());
                            ll_no_note.setVisibility(View.GONE);
                        }
                    }else{
                        adapter.loadMoreComplete();
                        if (bean.getList() != null && bean.getList().size() != 0) {
                            adapter.addData(bean.getList());
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    Toaster.show(activity, "数据异常");
                }
            }
        }, activity, loading));
    }
}
