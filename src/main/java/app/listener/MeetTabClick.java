/*
 * Switches the bottom navigation to the meet tab, creating its fragment lazily, and treats a
 * second tap within 500 ms as a request to refresh that page through an EventBus message.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;

import org.greenrobot.eventbus.EventBus;

public final  class MeetTabClick implements View.OnClickListener {
    private final NavigationActivity activity;

    /**
     * Array of last-tap times shared with the caller; this handler only reads and writes index 1.
     */
    private final long[] clickTimes;

    public MeetTabClick(NavigationActivity activity, long[] clickTimes) {
        this.activity = activity;
        this.clickTimes = clickTimes;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity activity = this.activity;
        long[] clickTimes1 = this.clickTimes;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideFragments(transaction);
        activity.updateBottomTabs(1);
        // The fragment is created and added once; later taps show the same instance.
        if (activity.meetFragment == null) {
            activity.meetFragment = new MeetHomeFragment();
            transaction.add(R.id.frameLayout, activity.meetFragment);
        } else {
            transaction.show(activity.meetFragment);
        }
        transaction.commitAllowingStateLoss();
        //连续点击事件
        if (System.currentTimeMillis() - clickTimes1[1] < 500) {
            AppHelper.postEventMessage("meet_page_refresh", EventBus.getDefault());
        } else {
            clickTimes1[1] = System.currentTimeMillis();
        }
    }
}
