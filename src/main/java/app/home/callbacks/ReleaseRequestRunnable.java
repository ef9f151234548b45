/*
 * Sends the publish request for ReleaseActiveActivity. It closes the activity's dialog, copies
 * city, topic, date, time range, optional content and image URL from the activity's fields into a
 * map, and submits that map through RequestFactory. The reply goes to a ReleaseResponseListener
 * wrapped in a ProgressObserver.
 */
package app.home.callbacks;

import android.text.TextUtils;

import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import java.util.HashMap;

public final class ReleaseRequestRunnable implements Runnable {
    public final ReleaseActiveActivity task;

    public ReleaseRequestRunnable(ReleaseActiveActivity task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dismissDialog();
        ReleaseActiveActivity activity = task;
        HashMap<String, String> map = new HashMap<>();
        map.put("cityId", activity.cityId);
        map.put("topic", activity.themeId);
        map.put("date", activity.dateText);
        map.put("startTime", activity.startTime);
        map.put("endTime", activity.endTime);
        // The content is read from the edit text when the request is sent and stored back on the
        // activity. Only an empty text leaves the "content" key out; every other key is always
        // put, even when its value is null.
        activity.contentText = activity.content_ed.getText().toString();
        if (!TextUtils.isEmpty(activity.contentText)) {
            map.put("content", activity.contentText);
        }
        map.put("imagePath", activity.imageUrl);
        RequestFactory requestFactory = activity.requestFactory;
        // The ProgressObserver is bound to the activity's context with the flag true, and it
        // passes the server reply on to ReleaseResponseListener.
        ProgressObserver observer = new ProgressObserver<>(new ReleaseResponseListener(activity), activity.context, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().releaseActive(requestFactory.createRequestBody(map)), observer);
    }
}
