/*
 * Reloads the newest news list when the error view is clicked, by calling loadNews with true.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.HomeNewestFragment;

/**
 * 同城界面 新鲜列表 接口请求出错的空视图加载监听器
 * @ref HomeNewestFragment
 */
public final class NewestEmptyRetryClickListener implements View.OnClickListener {
    public final HomeNewestFragment fragment;

    public NewestEmptyRetryClickListener(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadNews(true);
    }
}
