/*
 * Click handler that asks HomeFragment to load its index again through loadIndex, whatever view
 * was clicked.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.HomeFragment;

public final class HomeRefreshClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRefreshClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //重试
        fragment.loadIndex();
    }
}
