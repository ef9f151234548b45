/*
 * Hosts two child screens, a NewHomeFragment and a MeetFragment, in the home_meet_fragment
 * container and switches between them from a single text view. switchTab hides any child that
 * exists, then either creates and adds the requested one or shows it again, so each child is
 * created at most once. currentTab records which child is shown and drives the toggle. EventBus
 * registration and view binding happen in onCreateView and are undone in onDestroyView.
 */
package com.jalvolin.xsh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMeetFragment extends BaseFragment {

    public Fragment homeFragment, meetFragment;
    @BindView(R.id.home_meet_tv)
    public TextView home_meet_tv;

    public Unbinder unbinder;
    /**
     * Starts at 1 to match the switchTab(1) call in onViewCreated; the click handler relies on it
     * matching the child that is shown.
     */
    public int currentTab = 1;

    // 切换显示的子页面：1 为首页，2 为约会页
    public final void switchTab(int type) {
        // Children are added through the activity's fragment manager, not this fragment's child
        // manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // meetFragment is hidden only when homeFragment already exists. Trace: the first
        // switchTab(1) hides nothing and adds home; switchTab(2) hides home and adds meet; a later
        // switchTab(1) hides both and shows home.
        if (homeFragment != null) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (meetFragment != null) {
                transaction.hide(meetFragment);
            }
        }
        // A type other than 1 or 2 adds nothing, so every child stays hidden.
        if (type == 1) {
            if (homeFragment == null) {
                homeFragment = new NewHomeFragment();
                transaction.add(R.id.home_meet_fragment, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        } else if (type == 2) {
            if (meetFragment == null) {
                meetFragment = new MeetFragment();
                transaction.add(R.id.home_meet_fragment,meetFragment);
            } else {
               transaction.show(meetFragment);
            }
        }
        // The commit is allowed even after the activity state has been saved, in which case this
        // switch may be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(activity, R.layout.fragment_home_meet_layout, null);
        EventBus.getDefault().register(HomeMeetFragment.this);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(HomeMeetFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        eventMessage.getTag();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchTab(1);
        home_meet_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two children, switching first and then recording the new
                // tab: 1 becomes 2 and 2 becomes 1.
                if (currentTab == 1){
                    switchTab(2);
                    currentTab = 2;
                }else if (currentTab == 2){
                    switchTab(1);
                    currentTab = 1;
                }

            }
        });
    }
}
