/*
 * Handles the reply to saving newly uploaded photos to the album. Success shows a toast, resets
 * paging to page 1 and reloads the list; failure toasts the server's message.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 相册添加图片 API 回调
 */
public final class PhotoAddResponseListener implements OnResponseListener {
    public final MyPhotoActivity activity;

    public PhotoAddResponseListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object responseBean) {
        MyPhotoActivity act = this.activity;
        ResponseBean bean = (ResponseBean) responseBean;
        if (bean.isSuccess()) {
            Toaster.show(act.getApplicationContext(), "添加相片成功");
            // Page must be reset before loading, because PhotoListResponseListener clears and
            // replaces the list only when page is 1.
            act.page = 1;
            act.loadPhotos(true);
        } else {
            act.showToast(bean.msg);
        }
    }
}
