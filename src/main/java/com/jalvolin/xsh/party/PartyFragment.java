/*
 * Shows a fragment view inflated from the party layout, binds its views with ButterKnife, and
 * subscribes to EventBus for the life of that view. Registration in onCreateView is undone in
 * onDestroyView, so the two calls must stay paired.
 */
package com.jalvolin.xsh.party;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyFragment extends BaseFragment {


    /**注册解绑*/
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout attributes in the XML are not resolved
        // against the container.
        View view = View.inflate(activity, R.layout.fragment_home_part_layout, null);
        //注册事件
        EventBus.getDefault().register(this);
        //黄油刀注册
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null!=unbinder){
            unbinder.unbind();
        }

        // EventBus refuses a second registration of the same subscriber, so unregistering here
        // lets the next onCreateView register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message){
        message.getTag();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
