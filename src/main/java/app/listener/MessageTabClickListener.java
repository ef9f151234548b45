/*
 * Switches the navigation screen to the message tab, and clears both the bottom-bar badge and the
 * launcher icon badge along the way.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.fragment.MessageFragment;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

public final class MessageTabClickListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public MessageTabClickListener(NavigationActivity navigationActivity){
        activity = navigationActivity;
    }

    @Override
    public final void onClick(View v) {
        NavigationActivity navigationActivity = activity;
        FragmentTransaction beginTransaction = navigationActivity.getSupportFragmentManager().beginTransaction();
        navigationActivity.hideFragments(beginTransaction);
        // Opening the tab zeroes the unread badge, on the bottom bar here and on the launcher icon
        // through ShortcutBadger.
        navigationActivity.badgeView.setBadgeNumber(0);
        // A launcher that rejects badge counts throws ShortcutBadgeException; it is caught so the
        // tab switch still completes.
        try {
            ShortcutBadger.applyCountOrThrow(navigationActivity.activity, 0);
        } catch (ShortcutBadgeException e) {
            Log.isLoggable("ShortcutBadger", Log.DEBUG);
        }
        navigationActivity.updateBottomTabs(3);
        // The message fragment is created once and afterwards only shown, so it keeps its state
        // across tab switches.
        if (navigationActivity.newsFragment == null) {
            navigationActivity.newsFragment = new MessageFragment();
            beginTransaction.add(R.id.frameLayout, navigationActivity.newsFragment);
        } else {
            beginTransaction.show(navigationActivity.newsFragment);
        }
        // The commit allows state loss, so a click after onSaveInstanceState still switches tabs
        // instead of throwing; the fragment is then asked to update its slide card.
        beginTransaction.commitAllowingStateLoss();
        ((MessageFragment) navigationActivity.newsFragment).updateSlideCardVisibility();
    }

}
