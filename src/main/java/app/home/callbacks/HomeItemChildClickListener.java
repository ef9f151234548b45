/*
 * Handles taps on child views of a list row in HomeActiveFragment, choosing the action by the
 * tapped view's id. Before it chooses, it writes the row's ListBean and several row views into
 * fields of the fragment. The later callbacks (FollowResponseListener, ShareResponseListener,
 * JoinResponseListener) and requestNewsAction can then act on that same row. Network calls go
 * through the fragment's requestFactory, each wrapped in a ProgressObserver that is bound to the
 * fragment's activity.
 */
package app.home.callbacks;

import android.view.View;

import app.text.AppHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.home.VerifyDialogListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.HashMap;

public final class HomeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HomeActiveFragment activity;

    public HomeItemChildClickListener(HomeActiveFragment fragment) {

        activity = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeActiveFragment me = activity;
        // These fields are overwritten on every tap, so they always describe the most recently
        // tapped row. The lookups search only the tapped view and its children, so an id that is
        // not inside it yields null.
        me.currentBean = (ListBean) adapter.getItem(position);
        me.emptyImage = view.findViewById(R.id.iv_like);
        me.emptyTitle = view.findViewById(R.id.tv_like_num);
        me.headerLayout = view.findViewById(R.id.item_like_ll);
        me.headerTitle = view.findViewById(R.id.followed_tv);
        switch (view.getId()) {
            case R.id.followed_tv: {
                String id = me.currentBean.getOppositeId();
                // The row counts as already followed when its followed flag ends in "1". That
                // boolean is handed to FollowResponseListener so it can act on the reply.
                boolean b = me.currentBean.getFollowed().endsWith("1");
                HashMap map = AppHelper.singletonHashMap("oppositeId", id);
                me.requestFactory.followUser(map, new ProgressObserver<>(new FollowResponseListener(me, b), me.activity, false));
                break;
            }
            case R.id.ic_more_1:
                // The popup gets true only when an account is signed in and its user id equals the
                // row's opposite id. With no account it gets false.
                if (MFApplication.accountInfo != null && me.currentBean.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    me.showMorePopup(true, me.currentBean.getNewsId(), position);
                } else {
                    me.showMorePopup(false, me.currentBean.getNewsId(), position);
                }
                break;
            case R.id.item_like_ll:
                // Disables further taps on the like area before sending. pageOffset takes the
                // row's current mark count, and parseInt throws if that is not a plain integer. A
                // marked value of "0" sends "mark"; any other value sends "unmark".
                me.headerLayout.setClickable(false);
                me.pageOffset = Integer.parseInt(me.currentBean.getMarkNum());
                if (me.currentBean.getMarked().equals("0")) {
                    me.requestNewsAction(me.currentBean.getNewsId(), "mark");
                } else {
                    me.requestNewsAction(me.currentBean.getNewsId(), "unmark");
                }
                break;
            case R.id.join_tv: {
                // The checks run in order. For the signed-in user's own post, share info is
                // fetched with an empty parameter map. A cityId of "0" with a provinceId other
                // than "2" shows the verify dialog. An unreadCount whose text equals the row's sex
                // value shows a toast. Otherwise markNews is sent for the post, and the poster's
                // id, nickname and avatar go to JoinResponseListener.
                if (MFApplication.accountInfo != null && me.currentBean.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    HashMap<String, String> map = new HashMap<>();
                    me.requestFactory.getShareInfo(map, new ProgressObserver<>(new ShareResponseListener(me), me.activity, true));
                } else if (MFApplication.cityId.equals("0") && !MFApplication.provinceId.equals("2")) {
                    DialogUtils.showTipDialog(me.activity, new VerifyDialogListener(me));
                } else if (String.valueOf(MFApplication.unreadCount).equals(me.currentBean.getSex())) {
                    Toaster.show(me.activity, "\u672c\u6d3b\u52a8\u4ec5\u9650\u5f02\u6027\u53c2\u4e0e");
                } else {
                    String id = me.currentBean.getNewsId();
                    String oppositeId = me.currentBean.getOppositeId();
                    String nickname = me.currentBean.getNickName();
                    String avatar = me.currentBean.getAvatar();
                    me.requestFactory.markNews(AppHelper.singletonHashMap("newsId", id), new ProgressObserver<>(new JoinResponseListener(me, oppositeId, nickname, avatar), me.activity, true));
                }
                break;
            }
            case R.id.user_ll:
                // Opens the poster's profile page by the row's opposite id.
                UserHomeActivity.start(me.activity, me.currentBean.getOppositeId());
                break;
        }
    }
}
