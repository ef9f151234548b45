/*
 * Click handler that reloads HomeFragment's index through loadIndex; NewsIndexResponseListener
 * attaches it to the empty view after a null response.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.HomeFragment;

public final class HomeRetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //重试
        this.fragment.loadIndex();
    }
}
