/*
 * Applies the result of a like or unlike request to the item the user tapped in
 * HomeNewestFragment. HomeNewestChildClickListener stores the item, its like icon, count text and
 * container in the fragment, records the count in tabIndex and disables the container. This
 * callback flips the marked flag, updates the icon and counts, and re-enables the container.
 */
package app.home.callbacks;

import android.widget.TextView;

import app.text.AppHelper;

import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Objects;

public final class HomeLikeResponseListener implements OnResponseListener {
    public final HomeNewestFragment fragment;

    public HomeLikeResponseListener(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        HomeNewestFragment fragment = this.fragment;
        ResponseBean<Object> result = (ResponseBean<Object>) response;
        Objects.requireNonNull(fragment);
        if (result.isSuccess()) {
            // A currently marked item ("1") becomes unmarked, so the difference helpers get the
            // stored count and 1; otherwise the sum helpers are used.
            if (fragment.currentNews.getMarked().equals("1")) {
                fragment.currentNews.setMarked("0");
                fragment.emptyImageView.setSelected(false);
                TextView textView = fragment.emptyTextView;
                StringBuilder textBuilder = new StringBuilder();
                AppHelper.setTextDifference(fragment.tabIndex, 1, textBuilder, "", textView);

                ListBean listBean = fragment.currentNews;
                StringBuilder markBuilder = new StringBuilder();
                AppHelper.setMarkNumDiff(fragment.tabIndex, 1, markBuilder, "", listBean);
            } else {
                fragment.currentNews.setMarked("1");
                fragment.emptyImageView.setSelected(true);
                TextView textView2 = fragment.emptyTextView;
                StringBuilder textBuilder2 = new StringBuilder();
                AppHelper.setTextSum(fragment.tabIndex, 1, textBuilder2, "", textView2);

                ListBean listBean2 = fragment.currentNews;
                StringBuilder markBuilder2 = new StringBuilder();
                AppHelper.setMarkNumSum(fragment.tabIndex, 1, markBuilder2, "", listBean2);
            }
        } else {
            // On failure nothing local changes; only the server message is shown.
            String msg = result.msg;
            Toaster.show(fragment.activity, msg);
        }
        // This runs after both outcomes so the like button accepts taps again.
        fragment.wrapperLayout.setClickable(true);
    }
}
