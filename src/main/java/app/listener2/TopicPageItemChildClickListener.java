/*
 * Routes taps inside a topic page item. The like area sends "mark" or "unmark" for the item's news
 * id through submitNewsAction. The item body opens NewsDetailActivity for that news id. A like tap
 * also stores the tapped state on the fragment, and TopicPageLikeResponseListener reads those
 * fields when the answer arrives.
 */
package app.listener2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.fragment.TopicPageFragment;

public final class TopicPageItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    
    public final TopicPageFragment fragment;

    public TopicPageItemChildClickListener(TopicPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        TopicPageFragment context = fragment;
        switch (view.getId()) {
            case R.id.iv_like_ll:
                // Item, like icon and count view are captured on a like tap only. The like
                // response listener later updates whichever were captured last.
                context.listBean = (ListBean) adapter.getItem(index);
                context.topImage = (ImageView) view.findViewById(R.id.iv_like);
                context.titleView = (TextView) view.findViewById(R.id.tv_like_num);
                // The mark count must be a decimal integer: "12" gives 12, and anything else
                // throws NumberFormatException before any request is sent.
                context.filterMode = Integer.parseInt(context.listBean.getMarkNum());
                context.filterValue = context.listBean.getMarked();
                // Only "0" sends "mark"; any other flag value, including "1", sends "unmark".
                if (context.filterValue.equals("0")) {
                    context.submitNewsAction(context.listBean.getNewsId(), "mark");
                    return;
                } else {
                    context.submitNewsAction(context.listBean.getNewsId(), "unmark");
                    return;
                }
            case R.id.item_ll:
                // A body tap reads the item afresh and leaves the fragment's stored like state
                // unchanged.
                String newsId = ((ListBean) adapter.getItem(index)).getNewsId();
                NewsDetailActivity.start(context.activity, newsId);
                return;
            default:
                return;
        }
    }
}
