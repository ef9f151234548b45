/*
 * Routes taps on the child views of a news list row to actions on the hosting NewsPageActivity.
 * Before switching on the tapped view's id, it writes the row's ListBean and its like icon, count
 * and container views into public activity fields, so later activity calls such as operateNews act
 * on this row. Joining passes three checks in order before a markNews request is sent. The other
 * cases delegate to activity methods or popups.
 */
package app.news.callback;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.HomePouWin;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import app.text.AppHelper;

import java.util.HashMap;

public final class NewsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final NewsPageActivity activity;


    public NewsItemChildClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // These fields are overwritten on every tap, so they always point at the latest tapped
        // row. A lookup that finds no matching id inside the tapped view gives null.
        activity.newsBean = (ListBean) adapter.getItem(position);
        activity.imageView = view.findViewById(R.id.iv_like);
        activity.textView = view.findViewById(R.id.tv_like_num);
        activity.linearLayout = view.findViewById(R.id.item_like_ll);
        TextView followed_tv = view.findViewById(R.id.followed_tv);
        switch (view.getId()) {
            case R.id.join_tv:
                // Joining one's own item opens the praise list instead. With no cached account
                // this check is skipped.
                if (MFApplication.accountInfo != null
                        && activity.newsBean.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    activity.loadPraiseList();
                    return;
                }
                if (MFApplication.cityId.equals("0") && !MFApplication.provinceId.equals("2")) {
                    DialogUtils.showPromptDialog(activity.activity, new NewsPageActivity.JoinPromptListener(activity));
                    return;
                }

                // The values are compared as strings. For example, an unreadCount of 1 matches a
                // sex of "1", which shows a toast and sends nothing.
                if (String.valueOf(MFApplication.unreadCount).equals(activity.newsBean.getSex())) {
                    Toaster.show(activity.getApplicationContext(), "本活动仅限异性参与");
                    return;
                }

                String userId = activity.newsBean.getNewsId();
                String oppositeId = activity.newsBean.getOppositeId();
                String nickName = activity.newsBean.getNickName();
                String avatar = activity.newsBean.getAvatar();
                HashMap map = AppHelper.singletonHashMap("newsId",userId);
                // The response listener receives the poster's id, nick name and avatar captured
                // above.
                activity.requestFactory.markNews(map, new ProgressObserver<>(new NewsPageFollowResponseListener(activity,oppositeId,nickName,avatar),activity.activity,true));
                break;
            case R.id.user_ll:
            case R.id.item_home_rl:
                UserHomeActivity.start(activity.activity, activity.newsBean.getOppositeId());
                break;
            case R.id.share_ll:
                activity.loadPraiseList();
                break;
            case R.id.ic_more_1:
                if (MFApplication.accountInfo != null) {
                    // With no cached account the item is always treated as someone else's.
                    activity.showMorePopup(activity.newsBean.getOppositeId().equals(MFApplication.accountInfo.getUserId()), activity.newsBean.getNewsId(), position);
                } else {
                    activity.showMorePopup(false, activity.newsBean.getNewsId(), position);
                }

                break;
            case R.id.item_like_ll:
                // Clicks are disabled before the request is sent. mode holds markNum as an int,
                // and a non-numeric value throws NumberFormatException. A marked value of "0"
                // sends "mark"; anything else sends "unmark".
                activity.linearLayout.setClickable(false);
                activity.mode = Integer.parseInt(activity.newsBean.getMarkNum());
                if (activity.newsBean.getMarked().equals("0")) {
                    activity.operateNews(activity.newsBean.getNewsId(), "mark");
                } else {
                    activity.operateNews(activity.newsBean.getNewsId(), "unmark");
                }
                break;
            case R.id.wx_ll:
                // Reads page-level activity fields rather than the tapped row's bean, and does
                // nothing while showPublishEmpty is true.
                if (!activity.showPublishEmpty)
                    activity.checkViewContact(activity.oppositeId, activity.newsIndexBean.getUnlocked(), activity.avatar,activity.newsIndexBean.getUnlockPrice(),activity.newsIndexBean.getTimes(),activity.largeCornerTransform,activity.nickName,false);
                break;
            case R.id.ic_more:
                // Each tap builds a new popup that replaces the stored one, and shows it centred
                // over pullRefresh.
                activity.homePopup = new HomePouWin(activity.activity, activity.showPublishEmpty, false, new NewsPageActivity.HomePopupClickListener(activity, position));
                //显示PopupWindow
                activity.homePopup.setBackgroundDrawable(new BitmapDrawable());
                activity.homePopup.showAtLocation(activity.pullRefresh, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }
}
