/*
 * Swaps the city header between its expanded and collapsed views as the app bar scrolls, using two
 * thirds of the total scroll range as the switch point.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.CityCenterActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public final class CityOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final CityCenterActivity activity;

    public CityOffsetChangedListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CityCenterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The range is multiplied before it is divided, so integer division keeps precision. A
        // range of 300 gives 200; an offset of -150 keeps the title row, and -250 shows the
        // collapsed row and its background.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() * 2 / 3) {
            activity.topic_tv2_ll.setVisibility(View.GONE);
            activity.iv_background2_rl.setVisibility(View.GONE);
            activity.title_ll.setVisibility(View.VISIBLE);
        } else {
            activity.topic_tv2_ll.setVisibility(View.VISIBLE);
            activity.iv_background2_rl.setVisibility(View.VISIBLE);
            activity.title_ll.setVisibility(View.GONE);
        }
    }
}
