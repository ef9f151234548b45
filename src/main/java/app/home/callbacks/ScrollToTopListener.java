/*
 * On click, jumps the fragment's list to its first row, then reloads page 1 through
 * RefreshRunnable 500 ms later.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.HomeActiveFragment;

public final class ScrollToTopListener implements View.OnClickListener {
    public final HomeActiveFragment fragment;

    public ScrollToTopListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
        // The reload is posted on the recycler view itself, so it runs on that view's thread once
        // the delay has passed.
        fragment.recyclerView.postDelayed(new RefreshRunnable(fragment), 500L);
    }
}
