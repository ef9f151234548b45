/*
 * Shows the unread message count as a badge on NavigationActivity's news_ll layout each time
 * RongIM reports a new count.
 */
package app.listener;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.utils.AppUtils;

import io.rong.imkit.manager.UnReadMessageManager;

import q.rorbin.badgeview.QBadgeView;

public final  class UnreadBadgeObserver implements UnReadMessageManager.IUnReadMessageObserver {
    private final NavigationActivity activity;

    public UnreadBadgeObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountChanged(int count) {
        NavigationActivity activity = this.activity;
        QBadgeView badgeView = activity.badgeView;
        // If either the badge view or news_ll is null, the update is skipped silently and only a
        // later count change can show the badge.
        if (badgeView != null) {
            LinearLayout news_ll = activity.news_ll;
            if (news_ll != null) {
                // The badge is rebound and restyled on every change and placed at the top end of
                // the layout; setBadgeNumber applies the new count.
                badgeView.bindTarget(news_ll)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setGravityOffset(AppUtils.dpToPx(5), 0.1F, true)
                        .setBadgeBackgroundColor(0xFFFF3B30)
                        .setBadgeTextColor(Color.WHITE)
                        .setShowShadow(false)
                        .setBadgeTextSize(8, true)
                        .setBadgeNumber(count);
            }
        }
    }
}
