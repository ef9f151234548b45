/*
 * Switches the navigation screen to the home tab, and turns a quick repeat tap into a home-page
 * refresh event.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.fragment.NewHomeFragment;

import org.greenrobot.eventbus.EventBus;

import app.text.AppHelper;

public final class HomeTabClickListener implements View.OnClickListener {
    public final NavigationActivity activity;
    /**
     * One-element array holding the time of the last recorded tap; the caller owns it, so the
     * value survives between clicks.
     */
    public final long[] lastClickTimes;

    public HomeTabClickListener(NavigationActivity navigationActivity, long[] times){
        activity = navigationActivity;
        lastClickTimes = times;
    }

    @Override
    public final void onClick(View v) {
        NavigationActivity navigationActivity = activity;
        long[] clickTimes = lastClickTimes;

        FragmentTransaction beginTransaction = navigationActivity.getSupportFragmentManager().beginTransaction();
        // Other fragments are hidden first, and the home fragment is created only once and shown
        // on later taps, so its state is kept.
        navigationActivity.hideFragments(beginTransaction);
        navigationActivity.updateBottomTabs(2);
        if (navigationActivity.homeFragment == null) {
            navigationActivity.homeFragment = new NewHomeFragment();
            beginTransaction.add(R.id.frameLayout, navigationActivity.homeFragment);
        } else {
            beginTransaction.show(navigationActivity.homeFragment);
        }
        beginTransaction.commitAllowingStateLoss();
        // A second tap within 500 ms asks the home page to refresh
        if (System.currentTimeMillis() - clickTimes[0] < 500) {
            AppHelper.postEventMessage("home_page_refresh", EventBus.getDefault());
            return;
        }
        // Only taps outside the 500 ms window update the stored time, so taps at 1000, 1300 and
        // 1450 ms all count from 1000 and both later ones refresh, while a tap at 1600 only
        // records 1600.
        clickTimes[0] = System.currentTimeMillis();
    }
}
