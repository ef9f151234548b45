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

    /**
     * Dispatches taps on child views of a city center item by view id.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item and its like views are stored on the activity first, because
        // CityLikeResponseCallback later updates this row through them.
        activity.currentItem = (ListBean) adapter.getItem(position);
        // These are looked up inside the tapped child view, so they are only found when that child
        // holds them, as the like layout does.
        activity.likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        activity.likeNumText = (TextView) view.findViewById(R.id.tv_like_num);
        activity.likeLayout = (LinearLayout) view.findViewById(R.id.item_like_ll);
        switch (view.getId()) {
            case R.id.chat_ll:
                // The IM user cache is refreshed before the chat starts, so the chat shows this
                // nickname and avatar.
                RongIM.getInstance()
                        .refreshUserInfoCache(new UserInfo(activity.currentItem.getOppositeId(), activity.currentItem.getNickName(),
                        Uri.parse(activity.currentItem.getAvatar())));
                RongIM.getInstance().startPrivateChat(activity.context, activity.currentItem.getOppositeId(),
                        activity.currentItem.getNickName());
                break;
            case R.id.comment_ll:
                NewsDetailActivity.start(activity.context, activity.currentItem.getNewsId());
                break;
            case R.id.fl_image:
                // Only items whose ext carries a WeChat id request account info. Other taps are
                // ignored.
                if (activity.currentItem.getExt() != null && !TextUtils.isEmpty(activity.currentItem.getExt().getWechatId())) {
                    String oppositeId = activity.currentItem.getOppositeId();
                    HashMap map = AppHelper.singletonHashMap("oppositeId", oppositeId);
                    activity.api.getAccountInfo(map,
                            new ProgressObserver<>(new CityCenterUnlockCallback(activity, oppositeId), activity.context, false));
                }
                break;
            case R.id.ic_more_1:
                // 自己发布的动态显示带删除的菜单
                if (MFApplication.userInfo != null && activity.currentItem.getOppositeId().equals(MFApplication.userInfo.getUserId())) {
                    activity.showMoreDialog(true, activity.currentItem.getNewsId(), position);
                    break;
                }
                activity.showMoreDialog(false, activity.currentItem.getNewsId(), position);
                break;
            case R.id.item_like_ll:
                // The like layout stays unclickable until the like response re-enables it, which
                // blocks repeat taps during the request.
                activity.likeLayout.setClickable(false);
                // The count is saved at tap time, and the response derives the new number from it.
                activity.markNum = Integer.parseInt(activity.currentItem.getMarkNum());
                // Marked "0" sends "mark". Any other value sends "unmark".
                if (activity.currentItem.getMarked().equals("0")) {
                    activity.markNews(activity.currentItem.getNewsId(), "mark");
                    break;
                }
                activity.markNews(activity.currentItem.getNewsId(), "unmark");
                break;
            case R.id.position_ll_sb:
                TopicCenterActivity.start(activity.context, activity.currentItem.getTopic());
                break;
            case R.id.user_ll:
                UserHomeActivity.start(activity.context, activity.currentItem.getOppositeId());
                break;
            default:
                break;
        }
    }
}
