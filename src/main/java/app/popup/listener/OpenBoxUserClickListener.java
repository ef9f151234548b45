/*
 * Opens the user home screen for the user in the opened box by passing the stored context and the
 * box's user id to UserHomeActivity.start.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.OpenBoxBean;

public final class OpenBoxUserClickListener implements View.OnClickListener {

    public final Context context;

    public final OpenBoxBean box;

    public OpenBoxUserClickListener(Context context, OpenBoxBean box) {
        this.context = context;
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        UserHomeActivity.start(context, box.getUserId());
    }
}
