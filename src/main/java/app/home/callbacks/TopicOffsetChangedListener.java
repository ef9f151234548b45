/*
 * Toggles the topic header between its expanded title row and its collapsed row with background,
 * switching once the app bar has scrolled past two thirds of its range.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.TopicCenterActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public final class TopicOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final TopicCenterActivity activity;

    public TopicOffsetChangedListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TopicCenterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Multiplying before dividing keeps integer precision. A range of 600 gives a limit of
        // 400: an offset of -300 keeps title_ll visible, while -450 shows topic_tv2_ll and
        // iv_background2_rl.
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
