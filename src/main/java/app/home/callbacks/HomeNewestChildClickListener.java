/*
 * Dispatches taps on the child views of a home feed item. Each tap first records the item and its
 * like views in HomeNewestFragment fields, then the child's id chooses the action. The actions
 * are: open a chat, the detail screen, or a user, city or topic screen; show the more menu; send a
 * like or unlike; request unlock info; or join. Network calls go through the fragment's
 * requestFactory wrapped in ProgressObserver, and their callbacks read the fields stored here.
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
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Objects;

public final class HomeNewestChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HomeNewestFragment fragment;

    public HomeNewestChildClickListener(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
        HomeNewestFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        fragment.currentNews = (ListBean) adapter.getItem(position);
        // These lookups search the tapped child and its descendants. For children other than the
        // like container they may find nothing and store null; only the like path and
        // HomeLikeResponseListener use these fields.
        fragment.emptyImageView = (ImageView) childView.findViewById(R.id.iv_like);
        fragment.emptyTextView = (TextView) childView.findViewById(R.id.tv_like_num);
        fragment.wrapperLayout = (LinearLayout) childView.findViewById(R.id.item_like_ll);
        switch (childView.getId()) {
            case R.id.chat_ll:
                // The IM user cache is refreshed before the chat opens so the chat screen can show
                // the poster's nickname and avatar. Uri.parse throws NullPointerException if the
                // avatar is null.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(fragment.currentNews.getOppositeId(),
                        fragment.currentNews.getNickName(), Uri.parse(fragment.currentNews.getAvatar())));
                RongIM.getInstance().startPrivateChat(fragment.activity, fragment.currentNews.getOppositeId(),
                        fragment.currentNews.getNickName());
                return;
            case R.id.comment_ll:
                NewsDetailActivity.start(fragment.activity, fragment.currentNews.getNewsId());
                return;
            case R.id.fl_image:
                // Account info is requested only when the item carries a non-empty wechat id and
                // the further id check passes. NewestUnlockCallback receives the poster's id to
                // handle the reply.
                if (fragment.currentNews.getExt() != null
                        && !TextUtils.isEmpty(fragment.currentNews.getExt().getWechatId())
                        && !fragment.currentNews.getOppositeId().equals(MFApplication.gender)) {

                    String oppositeId = fragment.currentNews.getOppositeId();
                    HashMap<String, String> stringMap = AppHelper.singletonHashMap("oppositeId", oppositeId);
                    fragment.requestFactory.getAccountInfo(stringMap,
                            new ProgressObserver<>(new NewestUnlockCallback(fragment,
                                    oppositeId), fragment.activity, false));
                }
                return;
            case R.id.ic_more_1:
                // The more menu gets true only for the signed-in user's own post; with no account,
                // every post counts as someone else's.
                if (MFApplication.accountInfo == null || !fragment.currentNews.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    fragment.showDetailPopup(false, fragment.currentNews.getNewsId(), position);
                } else {
                    fragment.showDetailPopup(true, fragment.currentNews.getNewsId(), position);
                }
                return;
            case R.id.item_like_ll:
                // The container stays disabled until HomeLikeResponseListener re-enables it, which
                // blocks repeat requests. The count is parsed now, e.g. "12" gives 12, and a
                // non-numeric count throws NumberFormatException.
                fragment.wrapperLayout.setClickable(false);
                fragment.tabIndex = Integer.parseInt(fragment.currentNews.getMarkNum());
                // An unmarked item ("0") sends "mark"; any other value sends "unmark".
                if (fragment.currentNews.getMarked().equals("0")) {
                    fragment.toggleLike(fragment.currentNews.getNewsId(), "mark");

                } else {
                    fragment.toggleLike(fragment.currentNews.getNewsId(), "unmark");
                }
                return;
            case R.id.join_tv:
                // The checks run in order and the first match wins. An own post loads hot topics,
                // and a cityId of "0" outside provinceId "2" shows a prompt. The next test shows a
                // toast, and only after all of these is markNews sent.
                if (MFApplication.accountInfo != null
                        && fragment.currentNews.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    fragment.loadHotTopics();
                    return;
                } else if (MFApplication.cityId.equals("0") && !MFApplication.provinceId.equals("2")) {
                    DialogUtils.showPromptDialog(fragment.activity, new HomeNewestFragment.JoinPromptListener(fragment));
                    return;
                } else if (String.valueOf(MFApplication.unreadCount).equals(fragment.currentNews.getSex())) {
                    Toaster.show(fragment.activity, "本活动仅限异性参与");

                } else {
                    String newsId = fragment.currentNews.getNewsId();
                    String oppositeId = fragment.currentNews.getOppositeId();
                    String nickName = fragment.currentNews.getNickName();
                    String avatar = fragment.currentNews.getAvatar();

                    HashMap<String, String> stringMap = AppHelper.singletonHashMap("newsId", newsId);
                    // The poster's id, nickname and avatar are captured before the request, so the
                    // callback uses this tap's values even after a later tap replaces currentNews.
                    fragment.requestFactory.markNews(stringMap, new ProgressObserver<>(new NewestChatResponseCallback(fragment, oppositeId, nickName, avatar), fragment.activity, true));
                    return;
                }
                return;
            case R.id.position_ll:
                CityCenterActivity.launch(fragment.activity, fragment.currentNews.getCityId());
                return;
            case R.id.position_ll_sb:
                TopicCenterActivity.start(fragment.activity, fragment.currentNews.getTopic());
                return;
            case R.id.share_ll:
                fragment.loadHotTopics();
                return;
            case R.id.user_ll:
                UserHomeActivity.start(fragment.activity, fragment.currentNews.getOppositeId());
                return;
            default:
        }
    }
}
