/*
 * When the photo popup is dismissed, sets the host window's alpha back to 1.0, which is fully
 * opaque.
 */
package app.popup.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.PhotoPouWin;

/**
 * 关闭时恢复窗口透明度.
 */
public final class PhotoPopupDismiss implements PopupWindow.OnDismissListener {

    public final PhotoPouWin popup;

    public final Context context;

    public PhotoPopupDismiss(PhotoPouWin popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Changing the attributes object has no effect until setAttributes applies it to the
        // window.
        activity.getWindow().setAttributes(attributes);
    }
}
