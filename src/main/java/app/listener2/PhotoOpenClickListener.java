/*
 * Shared, stateless click handler that posts "photo_open_click" on the default EventBus. What
 * happens next is left to that event's subscribers. The single INSTANCE serves every view it is
 * set on.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.PhotoViewFragment;

import org.greenrobot.eventbus.EventBus;

import app.text.AppHelper;

public final class PhotoOpenClickListener implements View.OnClickListener {
    public static final PhotoOpenClickListener INSTANCE = new PhotoOpenClickListener();

    @Override
    public final void onClick(View view) {
        int defaultPosition = PhotoViewFragment.DEFAULT_POSITION;
        AppHelper.postEventMessage("photo_open_click", EventBus.getDefault());
    }
}
