/*
 * Dispatches taps on the child views of a topic center feed item. Each tap stores the item in
 * selectedItem and its like icon, count text and container in TopicCenterActivity fields. The
 * child's id then picks the action: chat, detail, unlock request, more menu, like toggle, city
 * center, share info or user home. Requests go through the activity's requestFactory wrapped in
 * ProgressObserver, with a callback from this package.
 */
package app.home.callbacks;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.AppHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.ProgressObserver;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Objects;

public final class TopicChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final TopicCenterActivity activity;

    public TopicChildClickListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TopicCenterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.selectedItem = (ListBean) adapter.getItem(position);
        // backgroundIv receives the like icon, titleTv the like count text and headerLl the like
        // container. For children outside that container, these lookups may store null.
        activity.backgroundIv = (ImageView) view.findViewById(R.id.iv_like);
        activity.titleTv = (TextView) view.findViewById(R.id.tv_like_num);
        activity.headerLl = (LinearLayout) view.findViewById(R.id.item_like_ll);

        switch (view.getId()) {
            case R.id.chat_ll:
                // 打开聊天
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(activity.selectedItem.getOppositeId(), activity.selectedItem.getNickName(), Uri.parse(activity.selectedItem.getAvatar())));
                // The user info cache is refreshed just before this, so the chat shows the
                // poster's name and avatar; a null avatar makes Uri.parse throw.
                RongIM.getInstance().startPrivateChat(activity.activity, activity.selectedItem.getOppositeId(), activity.selectedItem.getNickName());
                break;

            case R.id.comment_ll:
                NewsDetailActivity.start(activity.activity, activity.selectedItem.getNewsId());
                break;

            case R.id.fl_image:
                // Unlike the home feed, only a non-empty wechat id is required here.
                // TopicUnlockCallback receives the poster's id.
                if (activity.selectedItem.getExt() != null && !TextUtils.isEmpty(activity.selectedItem.getExt().getWechatId())) {
                    String oppositeId = activity.selectedItem.getOppositeId();
                    HashMap<String, String> stringMap = AppHelper.singletonHashMap("oppositeId", oppositeId);
                    activity.requestFactory.getAccountInfo(stringMap, new ProgressObserver<>(new TopicUnlockCallback(activity, oppositeId), activity.activity, false));
                }
                break;

            case R.id.ic_more_1:
                // True is passed only for the signed-in user's own post.
                if (MFApplication.accountInfo == null || !activity.selectedItem.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    activity.showMoreMenu(false, activity.selectedItem.getNewsId(), position);
                } else {
                    activity.showMoreMenu(true, activity.selectedItem.getNewsId(), position);
                }
                break;

            case R.id.item_like_ll:
                // The container is disabled to block repeat taps while the request runs. The count
                // is parsed into totalCount, e.g. "7" gives 7; marked "0" sends "mark" and
                // anything else sends "unmark".
                activity.headerLl.setClickable(false);
                activity.totalCount = Integer.parseInt(activity.selectedItem.getMarkNum());
                if (activity.selectedItem.getMarked().equals("0")) {
                    activity.praiseNews(activity.selectedItem.getNewsId(), "mark");
                } else {
                    activity.praiseNews(activity.selectedItem.getNewsId(), "unmark");
                }
                break;

            case R.id.position_ll:
                CityCenterActivity.launch(activity.activity, activity.selectedItem.getCityId());
                break;

            case R.id.share_ll:
                // The share info request sends an empty map, and TopicShareResponseListener
                // handles the reply; taps on any other id fall through and do nothing.
                HashMap<String, String> stringMap = new HashMap<>();
                activity.requestFactory.getShareInfo(stringMap, new ProgressObserver<>(new TopicShareResponseListener(activity), activity.activity, true));
                break;

            case R.id.user_ll:
                UserHomeActivity.start(activity.activity, activity.selectedItem.getOppositeId());
                break;
        }
    }
}
