/*
 * Dispatches clicks on child views of a city center list row by view id. Before the switch it
 * saves the row bean, plus the like icon, like count text and like container found inside the
 * clicked view, on the activity, where CityLikeResponseCallback later reads them. The cases open a
 * chat, a detail page, a topic or user page, request account info, show a report menu, or send a
 * mark or unmark action.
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

/**
 * 城市中心列表项子项点击监听器
 * @ref CityCenterActivity
 */
public final class CityCenterItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CityCenterActivity activity;

    public CityCenterItemChildClickListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // These fields are overwritten on every child click, so a click made while a like reply is
        // pending changes what that reply updates.
        activity.selectedItem = (ListBean) adapter.getItem(position);
        activity.bgImage = (ImageView) view.findViewById(R.id.iv_like);
        activity.placeholderText = (TextView) view.findViewById(R.id.tv_like_num);
        activity.mainContent = (LinearLayout) view.findViewById(R.id.item_like_ll);
        switch (view.getId()) {
            case R.id.chat_ll:
                // The IM user cache gets the name and avatar before the chat opens so the chat
                // screen can show them.
                RongIM.getInstance()
                        .refreshUserInfoCache(new UserInfo(activity.selectedItem.getOppositeId(), activity.selectedItem.getNickName(),
                        Uri.parse(activity.selectedItem.getAvatar())));
                RongIM.getInstance().startPrivateChat(activity.context, activity.selectedItem.getOppositeId(),
                        activity.selectedItem.getNickName());
                break;
            case R.id.comment_ll:
                NewsDetailActivity.start(activity.context, activity.selectedItem.getNewsId());
                break;
            case R.id.fl_image:
                // Only rows whose ext data holds a non-empty wechat id request account info; the
                // reply goes to CityCenterUnlockCallback with the same opposite id.
                if (activity.selectedItem.getExt() != null && !TextUtils.isEmpty(activity.selectedItem.getExt().getWechatId())) {
                    String oppositeId = activity.selectedItem.getOppositeId();
                    HashMap map = AppHelper.singletonHashMap("oppositeId", oppositeId);
                    activity.requestFactory.getAccountInfo(map,
                            new ProgressObserver<>(new CityCenterUnlockCallback(activity, oppositeId), activity.context, false));
                }
                break;
            case R.id.ic_more_1:
                // 自己发布的动态显示带删除的菜单
                if (MFApplication.userInfo != null && activity.selectedItem.getOppositeId().equals(MFApplication.userInfo.getUserId())) {
                    activity.showReportPopup(true, activity.selectedItem.getNewsId(), position);
                    break;
                }
                activity.showReportPopup(false, activity.selectedItem.getNewsId(), position);
                break;
            case R.id.item_like_ll:
                // The like container stays unclickable until the like reply turns it back on, so
                // one tap sends one request.
                activity.mainContent.setClickable(false);
                // The mark count becomes the base number the like reply works from; a non-numeric
                // count throws NumberFormatException.
                activity.currentPosition = Integer.parseInt(activity.selectedItem.getMarkNum());
                // A marked value of "0" sends mark; any other value sends unmark.
                if (activity.selectedItem.getMarked().equals("0")) {
                    activity.sendNewsAction(activity.selectedItem.getNewsId(), "mark");
                    break;
                }
                activity.sendNewsAction(activity.selectedItem.getNewsId(), "unmark");
                break;
            case R.id.position_ll_sb:
                TopicCenterActivity.start(activity.context, activity.selectedItem.getTopic());
                break;
            case R.id.user_ll:
                UserHomeActivity.start(activity.context, activity.selectedItem.getOppositeId());
                break;
            default:
                break;
        }
    }
}
