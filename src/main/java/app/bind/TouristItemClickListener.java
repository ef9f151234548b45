/*
 * Any tap on the tourist list opens LoginActivity in mode 1 with an empty phone and code, then
 * closes the tourist screen. The tapped position is ignored.
 */
package app.bind;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.TouristActivity;

public final class TouristItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final TouristActivity activity;

    public TouristItemClickListener(TouristActivity touristActivity) {
        activity = touristActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Mode 1 is different from the mode 2 that both 404 paths use for phone binding.
        LoginActivity.start(activity.activity, 1, "", "");
        activity.finish();
    }
}
