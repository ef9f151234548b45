/*
 * Applies a loaded page of album photos to MyPhotoActivity. It stores the raw bean, updates the
 * photos list and adapter according to the current page, and shows the photo count in the title
 * bar. A null bean only shows the app_error toast and leaves the list, adapter and title
 * unchanged.
 */
package app.mine.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.bean.PhotoListBean;
import com.jalvolin.xsh.http.OnResponseListener;

import app.text.AppHelper;

/**
 * 照片列表加载成功回调
 */
public final class PhotoListResponseListener implements OnResponseListener {
    public final MyPhotoActivity activity;

    public PhotoListResponseListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object beanList) {
        MyPhotoActivity act = this.activity;
        PhotoListBean bean = (PhotoListBean) beanList;
        if (bean != null) {
            // Stored even when the page is empty, so PhotoItemClickListener passes this latest
            // bean to PhotoActivity.
            act.photoListBean = bean;
            if (bean.getList() != null && bean.getList().size() != 0) {
                // Page 1 replaces the list and later pages append. An empty page 1 clears the
                // photos, a later empty page keeps them; either drops the count from the title.
                if (act.page == 1) {
                    act.photos.clear();
                }
                act.photos.addAll(bean.getList());
                act.adapter.notifyDataSetChanged();
                // The count covers all loaded photos, not just this page: 10 already held plus 5
                // appended gives 我的相册(15).
                act.title_bar.setTitle(AppHelper.newStringBuilder("我的相册(").append(act.photos.size()).append(")").toString());
            } else {
                if (act.page == 1) {
                    act.photos.clear();
                    act.adapter.notifyDataSetChanged();
                }
                act.title_bar.setTitle("我的相册");
            }
        } else {
            act.showToast(act.getResources().getString(R.string.app_error));
        }
    }
}
