/*
 * Click handler that retries loading HomeFragment's index by calling loadIndex; the clicked view
 * is not used.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.HomeFragment;

public final class HomeReloadClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeReloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //重试
        this.fragment.loadIndex();
    }
}
