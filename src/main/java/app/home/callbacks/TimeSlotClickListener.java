/*
 * Maps a tapped time-slot row in ReleaseActiveActivity to a start time and an end time. It records
 * the selected index, redraws the list so the row can reflect the new selection, and re-checks
 * whether the form can be submitted.
 */
package app.home.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.home.ReleaseActiveActivity;

public final class TimeSlotClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ReleaseActiveActivity activity;

    public TimeSlotClickListener(ReleaseActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the slot that is already selected does nothing, so the list is not redrawn and
        // checkSubmittable does not run again.
        if (activity.selectedTimeIndex != position) {
            activity.selectedTimeIndex = position;
            // The whole list is redrawn because both the previously selected row and the newly
            // selected row change.
            adapter.notifyDataSetChanged();
            // Rows 0 to 3 map to 08:00 to 13:00, 13:00 to 18:00, 18:00 to 23:00 and 00:00 to
            // 23:59. Any other position still updates selectedTimeIndex but keeps the previous
            // start and end times.
            switch (position) {
                case 0:
                    activity.startTime = "08:00";
                    activity.endTime = "13:00";
                    break;
                case 1:
                    activity.startTime = "13:00";
                    activity.endTime = "18:00";
                    break;
                case 2:
                    activity.startTime = "18:00";
                    activity.endTime = "23:00";
                    break;
                case 3:
                    activity.startTime = "00:00";
                    activity.endTime = "23:59";
                    break;
                default:
                    break;
            }
            activity.checkSubmittable();
        }
    }
}
