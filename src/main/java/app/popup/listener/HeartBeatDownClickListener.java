/*
 * Click handler that asks the heart beat popup to run its request of type "down", using the
 * context stored at construction.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.popupWindow.HeartBeatPouWin;

public final class HeartBeatDownClickListener implements View.OnClickListener {

    public final HeartBeatPouWin popup;

    public final Context context;

    public HeartBeatDownClickListener(HeartBeatPouWin popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The string "down" chooses the request kind, and the send listener passes "send" instead.
        popup.requestByType(context, "down");
    }
}
