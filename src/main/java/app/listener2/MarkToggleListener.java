/*
 * Applies the result of a mark request to NewHomePageFragment's header. On success it flips
 * listBean's marked flag and the header image's selected state, and adjusts the shown text and
 * mark count through AppHelper. On failure it shows the response message as a toast.
 */
package app.listener2;

import app.text.AppHelper;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class MarkToggleListener implements OnResponseListener {
    public final NewHomePageFragment fragment;
    // 构造函数：接收NewHomePageFragment
    public MarkToggleListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 重写onSuccess，根据返回结果切换标记状态并更新计数
     * @param obj ResponseBean
     */
    @Override
    public void onSuccess(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        NewHomePageFragment f = fragment;


        if (response.isSuccess()) {
            // Only "1" counts as marked. A value of "1" becomes "0" and uses the difference
            // helpers; any other value becomes "1" and uses the sum helpers. Each helper is called
            // with f.offset and 1.
            if (f.listBean.getMarked().equals("1")) {
                f.listBean.setMarked("0");
                f.headerImage.setSelected(false);
                AppHelper.setTextDifference(f.offset, 1, new StringBuilder(), "", f.headerText);
                AppHelper.setMarkNumDiff(f.offset, 1, new StringBuilder(), "", f.listBean);
            } else {
                f.listBean.setMarked("1");
                f.headerImage.setSelected(true);
                AppHelper.setTextSum(f.offset, 1, new StringBuilder(), "", f.headerText);
                AppHelper.setMarkNumSum(f.offset, 1, new StringBuilder(), "", f.listBean);
            }
        } else {
            Toaster.show(f.activity, response.msg);
        }
        // The header layout is made clickable again after both success and failure.
        f.headerLayout.setClickable(true);
    }
}
