/*
 * Applies the result of a mark or unmark request to the state stored by
 * TopicPageItemChildClickListener. On success it flips the item's marked flag between "1" and "0",
 * the like icon's selected state, and both the shown count and the item's count via AppHelper. On
 * failure it shows the server message.
 */
package app.listener2;

import android.widget.TextView;

import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.fragment.TopicPageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import app.text.AppHelper;

public final class TopicPageLikeResponseListener implements OnResponseListener {
    
    public final TopicPageFragment fragment;

    public TopicPageLikeResponseListener(TopicPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object bean) {
        TopicPageFragment context = fragment;
        ResponseBean responseBean = (ResponseBean) bean;
        if (responseBean.isSuccess()) {
            //改变状态
            if (context.listBean.getMarked().equals("1")) {
                context.listBean.setMarked("0");
                context.topImage.setSelected(false);
                TextView textView = context.titleView;
                StringBuilder builder = new StringBuilder();
                // The count is worked from filterMode, the number parsed at tap time, not from the
                // view's current text.
                AppHelper.setTextDifference(context.filterMode, 1, builder, 
                        "", textView);
                ListBean listBean = context.listBean;
                StringBuilder builder2 = new StringBuilder();
                AppHelper.setMarkNumDiff(context.filterMode, 1, builder2, "", listBean);
                // Returning here keeps the marking branch below from also running.
                return;
            }
            context.listBean.setMarked("1");
            context.topImage.setSelected(true);
            TextView textView2 = context.titleView;
            StringBuilder builder3 = new StringBuilder();
            AppHelper.setTextSum(context.filterMode, 1, builder3, 
                    "", textView2);
            ListBean listBean2 = context.listBean;
            StringBuilder builder4 = new StringBuilder();
            AppHelper.setMarkNumSum(context.filterMode, 1, builder4, "", listBean2);
        } else {
            Toaster.show(context.activity, responseBean.msg);
        }
    }
}
