/*
 * Opens the release popup at the bottom of the activity's frameLayout when the view is clicked.
 */
package app.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.popupWindow.ReleasePouWin;

import java.util.Objects;

public final  class ReleasePopupClick implements View.OnClickListener {
    private final NavigationActivity activity;

    public ReleasePopupClick(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A new ReleasePouWin is built on every click and replaces the one in releasePopup; its
        // menu clicks go to a NavMenuClickListener tied to the same activity.
        activity.releasePopup = new ReleasePouWin(activity.activity, new NavMenuClickListener(activity));
        // An empty BitmapDrawable is set as the popup background.
        activity.releasePopup.setBackgroundDrawable(new BitmapDrawable());
        activity.releasePopup.showAtLocation((View) activity.findViewById(R.id.frameLayout), Gravity.BOTTOM, 0, 0);
    }
}
