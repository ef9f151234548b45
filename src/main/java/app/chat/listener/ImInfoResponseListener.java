/*
 * Applies the peer's IM info response to the ConversationActivity. On success with data, it stores
 * the ImInfoBean in activity.imInfo, rebuilds the quick message row and refreshes the IM user
 * cache. It then updates free times, inserts a match card once, and fills the header with body
 * size, badges, avatar and online text. State 404 opens a dialog whose confirm button removes the
 * conversation, and any other failure shows the message and closes the screen. The shortcut
 * buttons it creates read activity.imInfo again when they are clicked.
 */
package app.chat.listener;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.message.ConversationFragmentEx;
import com.jalvolin.xsh.activity.message.MatchMessageContent;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ImInfoBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.GsonUtils;
import com.jalvolin.xsh.utils.SPUtils;

import app.text.AppHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public final class ImInfoResponseListener implements OnResponseListener {
    public final ConversationActivity activity;

    public ImInfoResponseListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * 成功时调用
     *
     * @param object 服务器返回的结果
     */
    @Override
    public void onSuccess(Object object) {
        ConversationActivity activity = this.activity;
        final ResponseBean bean = (ResponseBean) object;
        if (bean.isSuccess()) {
            Object data = bean.data;
            // A successful reply with null data changes nothing.
            if (data != null) {
                // The cast requires data to be an ImInfoBean, and every later step reads it back
                // through activity.imInfo.
                ImInfoBean imInfo = activity.imInfo = (ImInfoBean) data;
                ConversationFragmentEx fragment = activity.conversationFragment;
                // The row is rebuilt only when the fragment and its layout exist and the shortcut
                // list has at least one entry. A null or empty list leaves the earlier views in
                // place.
                if (fragment != null && fragment.quickMsgLayout != null && imInfo.getShortcutList() != null
                        && activity.imInfo.getShortcutList().size() > 0) {
                    // Rebuild the quick message row from the shortcut list
                    LinearLayout quickMsgLayout = activity.conversationFragment.quickMsgLayout;
                    // Clearing first stops repeated responses from stacking duplicate items.
                    quickMsgLayout.removeAllViews();
                    for (int i = 0; i < activity.imInfo.getShortcutList().size(); i++) {
                        View itemView = LayoutInflater.from(MFApplication.appContext)
                                .inflate(R.layout.item_quick_msg_view, quickMsgLayout, false);
                        TextView textView = (TextView) itemView.findViewById(R.id.item_quick_msg_tv);
                        View markView = itemView.findViewById(R.id.item_quick_msg_view);
                        // Only the first item shows its mark view: with three shortcuts, index 0
                        // is VISIBLE and 1 and 2 are GONE.
                        if (i == 0) {
                            markView.setVisibility(View.VISIBLE);
                        } else {
                            markView.setVisibility(View.GONE);
                        }
                        textView.setText(activity.imInfo.getShortcutList().get(i));
                        // Each button keeps only its index, and ShortcutClickListener looks the
                        // text up by that index at click time.
                        textView.setOnClickListener(new ShortcutClickListener(activity, i));
                        quickMsgLayout.addView(itemView);
                    }
                }
                UserInfo userInfo = new UserInfo(activity.imInfo.getUserId(), activity.imInfo.getNickName(),
                        Uri.parse(activity.imInfo.getAvatar()));
                // The whole bean is serialized with GsonUtils into the extra field of the cached
                // user info.
                userInfo.setExtra(GsonUtils.toJson(activity.imInfo));
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                // Empty or null free times skip the update. Otherwise the string is parsed into
                // activity.freeTimes, where a non-numeric value throws NumberFormatException.
                if (!TextUtils.isEmpty(activity.imInfo.getFreeTimes())) {
                    activity.refreshSelfUserInfo(activity.freeTimes = Integer.parseInt(activity.imInfo.getFreeTimes()));
                }
                // Insert the match card once per conversation
                if (!(Boolean) SPUtils.get(activity.targetId, Boolean.FALSE)) {
                    ImInfoBean info = activity.imInfo;
                    // The card is inserted as an incoming private message, with targetId as both
                    // the conversation and the sender, and is built from nickname, avatar, brief,
                    // age, height and weight.
                    MatchMessageContent content = MatchMessageContent.obtain(info.getNickName(), info.getAvatar(),
                            info.getBrief(), info.getAge(), info.getHeight(), info.getWeight());
                    RongIM instance = RongIM.getInstance();
                    Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                    String targetId = activity.targetId;
                    instance.insertIncomingMessage(type, targetId, targetId, new Message.ReceivedStatus(1), content,
                            new ConversationActivity.MatchCardInsertCallback(activity));
                }
                // Body text from height and weight: height "170" alone gives "170cm", weight "55"
                // alone gives "55kg", and neither gives "". When both are present,
                // AppHelper.newBuilderWithSuffix adds " | " before the weight and "kg".
                String bodyText;
                if (!TextUtils.isEmpty(activity.imInfo.getHeight())) {
                    bodyText = activity.imInfo.getHeight() + "cm";
                } else {
                    bodyText = "";
                }
                if (!TextUtils.isEmpty(activity.imInfo.getWeight())) {
                    if (!TextUtils.isEmpty(bodyText)) {
                        bodyText = AppHelper.newBuilderWithSuffix(bodyText, " | ").append(activity.imInfo.getWeight()).append("kg").toString();
                    } else {
                        bodyText = activity.imInfo.getWeight() + "kg";
                    }
                }
                activity.tv_age.setText(bodyText);
                // The VIP icon shows only for sex "1" with a non-empty vipLevel other than "0".
                // getSex() must not be null, since equals is called on it.
                if (activity.imInfo.getSex().equals("1") && !TextUtils.isEmpty(activity.imInfo.getVipLevel())
                        && !activity.imInfo.getVipLevel().equals("0")) {
                    activity.item_vip_iv.setVisibility(View.VISIBLE);
                } else {
                    activity.item_vip_iv.setVisibility(View.GONE);
                }
                // The identity and verify icons are set only for sex "2", each shown when its
                // value is "2". For any other sex they keep the visibility they had.
                if (activity.imInfo.getSex().equals("2")) {
                    if (activity.imInfo.getIdentity().equals("2")) {
                        activity.identity_iv.setVisibility(View.VISIBLE);
                    } else {
                        activity.identity_iv.setVisibility(View.GONE);
                    }
                    if (activity.imInfo.getVerify().equals("2")) {
                        activity.verify_iv.setVisibility(View.VISIBLE);
                    } else {
                        activity.verify_iv.setVisibility(View.GONE);
                    }
                }
                Activity context = activity.mActivity;
                // Glide is started only while mActivity exists and is not finishing, so a late
                // response does not load into a closing screen.
                if (context != null && !context.isFinishing()) {
                    Glide.with(activity.mActivity).load(activity.imInfo.getAvatar())
                            .apply(RequestOptions.circleCropTransform()).into(activity.iv_avatar);
                }
                // An online value of "5" shows a fixed status string. Any other value shows
                // getNewest(), and getOnline() must not be null.
                String onlineText = activity.imInfo.getOnline().equals("5") ? "\u5728\u7ebf" : activity.imInfo.getNewest();
                activity.tv_online.setText(onlineText);
            }
        } else if (bean.state == 404) {
            // The other account is banned: offer to delete the conversation
            BaseActivity context = activity.mActivity;
            // The dialog is built on mActivity and shown here. It is dismissed by the two click
            // listeners that receive it.
            Dialog dialog = new Dialog(context);
            View dialogView = AppHelper.inflateIntoDialog(context, R.layout.dialog_free_chat_view, null, dialog, true);
            // Sets the dialog background to transparent and looks up the message view from
            // dialogView.
            TextView msgView = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.dialog_msg_tv);
            TextView cancelView = (TextView) dialogView.findViewById(R.id.dialog_cancel_tv);
            TextView sureView = (TextView) dialogView.findViewById(R.id.dialog_sure_tv);
            msgView.setText("\u5bf9\u65b9\u56e0\u88ab\u5176\u4ed6\u7528\u6237\u4e3e\u62a5\u6709\u8fdd\u89c4\u884c\u4e3a\u73b0\u5df2\u88ab\u5c01\u53f7\uff0c\u662f\u5426\u5220\u9664\u5bf9\u8bdd\uff1f");
            sureView.setText("\u786e\u8ba4");
            cancelView.setOnClickListener(new ConversationActivity.BannedPeerCancelClickListener(activity, dialog));
            // Confirm removes the conversation and closes the screen. Cancel is handled by
            // ConversationActivity.BannedPeerCancelClickListener.
            sureView.setOnClickListener(new RemoveConversationClickListener(activity, dialog));
            dialog.show();
        } else {
            // Any state other than success or 404 shows the server message and finishes the
            // activity.
            activity.showToast(bean.msg);
            activity.finish();
        }
    }
}
