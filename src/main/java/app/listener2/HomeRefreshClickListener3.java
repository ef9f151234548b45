/*
 * Retry click handler for NewHomePageFragment that calls loadData(true). Unlike
 * HomeSwipeRefreshListener, it leaves the fragment's page number unchanged.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.NewHomePageFragment;

public final class HomeRefreshClickListener3 implements View.OnClickListener {
    public final NewHomePageFragment fragment;
    // 构造函数：接收到NewHomePageFragment
    public HomeRefreshClickListener3(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }
}
