/*
 * Click handler that reloads NewHomePageFragment with loadData(true), but only when the fragment's
 * type is set; a null or empty type makes the click do nothing.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.fragment.NewHomePageFragment;

public final class NewHomePageRefreshClickListener implements View.OnClickListener {
    public final NewHomePageFragment fragment;

    public NewHomePageRefreshClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(fragment.type)) {
            fragment.loadData(true);
        }
    }
}
