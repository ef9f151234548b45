/*
 * Handles the reply to a request for a user's contact details. When getWechatId returns a value it
 * posts an unlocked_success event and shows the contact dialog; when the id is empty or no bean
 * arrived it offers a private chat instead through PrivateChatCallback. Every dialog input other
 * than the bean is captured at construction.
 */
package app.listener;

import android.text.TextUtils;

import app.text.AppHelper;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.WechatBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final  class WechatResponse implements OnResponseListener {
    private final BaseActivity activity;

    private final String chatSource;

    private final String chatTag;

    private final boolean blurred;

    private final MultiTransformation transformation;

    private final String userId;

    private final String userName;

    public WechatResponse(BaseActivity activity, String chatSource, String chatTag, boolean blurred, MultiTransformation transformation, String userId, String userName) {
        this.activity = activity;
        this.chatSource = chatSource;
        this.chatTag = chatTag;
        this.blurred = blurred;
        this.transformation = transformation;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseActivity activity = this.activity;
        String chatSource = this.chatSource;
        String chatTag = this.chatTag;
        boolean blurred = this.blurred;
        MultiTransformation transformation = this.transformation;
        String userId = this.userId;
        String userName = this.userName;
        WechatBean bean = (WechatBean) o;
        Objects.requireNonNull(activity);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getWechatId())) {
                // The event is posted before the dialog opens, so subscribers are notified before
                // it appears.
                AppHelper.postEventMessage("unlocked_success", EventBus.getDefault());
                // showContactDialog receives the id, the getQq value, chatSource, the times value,
                // chatTag, the blur flag and the image transformation.
                BaseActivity.showContactDialog(activity.activity, bean.getWechatId(),
                        bean.getQq(), chatSource, bean.getTimes(), chatTag, blurred, transformation);
            } else {
                // The empty-id case and the null-bean case show the same confirm dialog;
                // confirming starts a private chat with userId and userName.
                DialogUtils.showSureDialog(activity.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊",
                        new PrivateChatCallback(activity, userId, userName, chatSource));
            }
        } else {
            DialogUtils.showSureDialog(activity.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊",
                    new PrivateChatCallback(activity, userId, userName, chatSource));
        }
    }
}
