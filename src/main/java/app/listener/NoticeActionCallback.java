/*
 * Runs the action of a notice dialog when its confirm button is pressed, choosing the action from
 * the notice model string on the LoadingBean.
 */
package app.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.utils.DialogUtils;

import java.util.Objects;

public final  class NoticeActionCallback implements DialogUtils.onSureClick {
    private final NavigationActivity activity;

    private final LoadingBean bean;

    public NoticeActionCallback(NavigationActivity activity, LoadingBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSure() {
        BaseActivity activity = this.activity;
        LoadingBean bean1 = this.bean;
        Objects.requireNonNull(activity);
        // This check matters because a switch on a null String throws NullPointerException; a null
        // or empty model does nothing.
        if (TextUtils.isEmpty(bean1.getNoticeModel())) {
            //空的，点击无响应
            return;
        }
        // "member" calls logout2, "link" opens WebViewActivity with the notice title and link, and
        // any other value is ignored.
        switch (bean1.getNoticeModel()) {
            case "member":
                activity.logout2();
                break;
            case "link":
                //跳转web
                WebViewActivity.start(activity.activity, bean1.getNoticeTitle(), bean1.getNoticeLink());
                break;
            default:

                break;
        }
    }
}
