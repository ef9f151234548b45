/*
 * Reloads HomeActiveFragment from page 1 through loadActivities(true); ScrollToTopListener posts
 * it with a delay.
 */
package app.home.callbacks;

import com.jalvolin.xsh.home.HomeActiveFragment;

public final class RefreshRunnable implements Runnable {
    public final HomeActiveFragment fragment;

    public RefreshRunnable(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.page = 1;
        fragment.loadActivities(true);
    }
}
