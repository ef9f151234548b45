/*
 * Returns a chosen theme to whoever listens: on a list-item tap it posts the item's string to the
 * default EventBus under the key "activity_theme", then finishes the theme activity.
 */
package app.home.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.home.ActivityThemeActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class ActivityThemeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ActivityThemeActivity activity;

    public ActivityThemeItemClickListener(ActivityThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityThemeActivity activityThemeActivity = this.activity;
        Objects.requireNonNull(activityThemeActivity);
        // The cast requires the adapter's data to be Strings; any other item type throws
        // ClassCastException here.
        String item = (String) adapter.getItem(position);
        EventBus.getDefault().post(new EventMessage<>("activity_theme", item));
        activityThemeActivity.finish();
    }
}
