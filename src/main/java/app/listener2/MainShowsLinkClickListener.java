/*
 * Click handler for a meet-page show item. It opens WebViewActivity with the item's title and link
 * only when the item's types is "10" or "12" and the link is non-empty. Every other type is
 * ignored.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.MainShowsBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MainShowsLinkClickListener implements View.OnClickListener {
    public final MeetPageFragment fragment;
    public final MainShowsBean item;

    public MainShowsLinkClickListener(MeetPageFragment fragment, MainShowsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BaseFragment fragment = this.fragment;
        MainShowsBean item = this.item;
        // The link is read before the switch, so getParams must be non-null even for types that
        // are ignored.
        String link = item.getParams().getLink();
        String types = item.getTypes();
        String title = item.getTitle();
        // A switch on a String first calls hashCode, so a null types throws NullPointerException
        // instead of falling through.
        switch (types) {
            case "10":
            case "12":
                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.start(fragment.activity, title, link);
                }
                break;
        }
    }
}
