package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.listener.tanmo.AccountInfoResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.CommTabAdapter;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.OnFragmentVisibilityChangedListener;
import com.jalvolin.xsh.http.OnFailListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FilterPouWin;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.view.SViewPager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: a tab row (RecyclerView) above a pager that cannot be swiped, plus a filter popup
 * whose choice is posted as an EventMessage.
 */
public class MeetHomeFragment extends BaseFragment {

    @BindView(R.id.meet_home_recyclerview)
    public RecyclerView meetHomeRecyclerView;
    @BindView(R.id.meet_vp)
    public SViewPager viewPager;
    @BindView(R.id.switch_layout_iv)
    public ImageView switch_layout_iv;
    @BindView(R.id.filter_ll)
    public LinearLayout filter_ll;
    @BindView(R.id.meet_home_top_view)
    public View homeTopView;
    @BindView(R.id.view_no_network)
    public View view_no_network;
    public Unbinder unbinder;

    public CommTabAdapter tabAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter pagerAdapter;

    /**
     * Only 1 or 2; each tap on switch_layout_iv flips it and swaps the icon to match.
     */
    public int layoutMode = 1;

    public MeetSex11Fragment sexFragment;
    /**
     * pageType 1 makes the first page MeetSex11Fragment; any other value makes it
     * MeetPage21Fragment (see MeetHomeFragment$6).
     */
    public int pageType = 2; //1:女神，其他:男神

    /**
     * Last filter picked in FilterPouWin; null until the first pick, then passed back to each new
     * popup.
     */
    public FilterBean filterBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(activity, R.layout.fragment_meet_home, null);
        // Binding must come before onViewCreated, which sizes homeTopView.
        unbinder = ButterKnife.bind(this, v);
        // Paired with the k(this) call in onDestroyView, once per inflated view.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //处理设置状态栏高度
        int titleHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(homeTopView, titleHeight, 0);

        // Also run by the retry button on the no-network view.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void notifyVisibilityChanged(boolean isVisible) {
        OnFragmentVisibilityChangedListener listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(isVisible);
        }
        // Applied on every change to visible, not only when the view is created.
        if (isVisible) {
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage messageEvent) {
        String tag = messageEvent.getTag();
        // A switch on a String throws NullPointerException when getTag() returns null.
        switch (tag) {
            case "home_tips":

                break;
        }
    }

    /**
     * Clicks arrive through MeetHomeFragment_ViewBinding's debounced listeners.
     */
    @OnClick({R.id.switch_layout_iv, R.id.network_reflush_tv, R.id.filter_ll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.switch_layout_iv://切换
                if (layoutMode == 1) {
                    layoutMode = 2;
                    switch_layout_iv.setImageResource(R.drawable.ic_list);
                } else {
                    layoutMode = 1;
                    switch_layout_iv.setImageResource(R.drawable.ic_list_first_icon);
                }
                // Posted only after layoutMode and the icon are updated.
                AppHelper.postEventMessage("switch_layout", EventBus.getDefault());
                break;
            case R.id.network_reflush_tv://重试
                loadData();
                break;
            case R.id.filter_ll://筛选
                // A new popup on every tap, seeded with the current filterBean; the pick comes
                // back through MeetHomeFragment$7.
                filterPopup = new FilterPouWin(activity, filterBean, new MeetHomeFragment$7(this));
                filterPopup.setBackgroundDrawable(new BitmapDrawable());
                filterPopup.showAtLocation(filter_ll, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    public FilterPouWin filterPopup;
    public final void loadData() {
        // The request carries from=home; requireActivity() throws if the fragment is not attached,
        // so call this only while attached.
        HashMap params = AppHelper.singletonHashMap("from", "home");
        requestFactory.getAccountInfo(params, new ProgressObserver<>(
                new AccountInfoResponseListener(MeetHomeFragment.this),
                new OnFailListener() {

                },
                requireActivity(), false));
    }
}
