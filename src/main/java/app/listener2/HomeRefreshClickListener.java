/*
 * Click handler that calls loadData(true) on the home fragment. Unlike the load-more path, it
 * leaves the page counter unchanged.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.NewHomePageFragment;

public final class HomeRefreshClickListener implements View.OnClickListener {
    public final NewHomePageFragment fragment;

    public HomeRefreshClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }
}
