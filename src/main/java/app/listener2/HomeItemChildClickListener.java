/*
 * Handles child-view clicks from the home list adapter for two view ids. A click on item_ll opens
 * BigNewsActivity with two extras: the clicked news item plus every item after it, and the
 * fragment's params wrapped in a SerializableMap. A click on iv_like_ll stores the row's item,
 * views and mark count on the fragment, makes the row non-clickable, and calls reportNews with
 * "mark" or "unmark". Any other id does nothing.
 */
package app.listener2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.BigNewsActivity;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.SerializableMap;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

import java.util.ArrayList;
import java.util.List;

public final class HomeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final NewHomePageFragment fragment;

    public HomeItemChildClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewHomePageFragment fragment = this.fragment;
        switch (view.getId()) {
            case R.id.item_ll:
                SerializableMap params = new SerializableMap();
                params.setMap(fragment.params);
                Context context = fragment.activity;
                String targetId = ((ListBean) adapter.getItem(position)).getNewsId();
                // -1 means the clicked id has not been reached yet. Once it is set it stays set,
                // so every later item is added too. Example: data ids A, B, C, D with a click on B
                // gives the list [B, C, D].
                int targetIndex = -1;
                // collect the clicked item and every item after it
                ArrayList<ListBean> beanList = new ArrayList<>();
                // The scan runs over fragment.adapter's data, not the adapter passed in, and
                // matches by news id rather than position. A repeated id moves targetIndex to the
                // later match, but adding never stops once it has started.
                List<ListBean> oldList = fragment.adapter.getData();
                for (int i = 0; i < oldList.size(); i++) {
                    ListBean listBean = oldList.get(i);
                    if (targetId.equals(listBean.getNewsId())) {
                        targetIndex = i;
                    }

                    if (targetIndex != -1) {
                        beanList.add(listBean);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("DATA", beanList);
                intent.putExtra("PARAM", params);
                intent.setClass(context, BigNewsActivity.class);
                context.startActivity(intent);
                break;

            case R.id.iv_like_ll:
                // After a like tap, the stored row stays non-clickable, and this check then
                // ignores further like taps on any row. They resume only when headerLayout is
                // clickable again.
                if (fragment.headerLayout != null && !fragment.headerLayout.isClickable()) {
                    break;
                }
                // The item and child views are stored on the fragment for the like row only.
                // findViewById on the row itself returns that row.
                fragment.listBean = (ListBean) adapter.getItem(position);
                fragment.headerImage = (ImageView) view.findViewById(R.id.iv_like);
                fragment.headerText = (TextView) view.findViewById(R.id.tv_like_num);
                fragment.headerLayout = (LinearLayout) view.findViewById(R.id.iv_like_ll);
                fragment.headerLayout.setClickable(false);
                // offset starts as the current mark count. parseInt throws NumberFormatException
                // if getMarkNum is not a plain integer string.
                fragment.offset = Integer.parseInt(fragment.listBean.getMarkNum());
                // A getMarked value of "0" sends "mark" and any other value sends "unmark". A null
                // marked value throws on equals.
                if (fragment.listBean.getMarked().equals("0")) {
                    fragment.reportNews(fragment.listBean.getNewsId(), "mark");
                } else {
                    fragment.reportNews(fragment.listBean.getNewsId(), "unmark");
                }
                break;
        }
    }
}
