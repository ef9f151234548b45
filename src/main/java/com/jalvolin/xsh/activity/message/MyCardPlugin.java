/*
 * Adds a panel plugin that sends the current user's own profile card into the conversation.
 * onClick reads the profile from the JSON extra of the current user info. If the extra is present,
 * it sends the card at once through sendCardMessage and collapses the panel. Otherwise it requests
 * the profile from the server and passes the response to MyCardResponseListener, which receives
 * this plugin, the extension and the user info. sendCardMessage maps the profile into a
 * MatchMessageContent and sends it as a private message.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.chat.listener.MyCardResponseListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ImInfoBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.GsonUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class MyCardPlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_contact_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.personal_brief);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
        // The current user info is dereferenced without a check, so it must already be loaded when
        // the plugin is clicked.
        UserInfo userInfo = RongUserInfoManager.getInstance().getCurrentUserInfo();
        String extra = userInfo.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            ImInfoBean imInfoBean = GsonUtils.fromJson(extra, ImInfoBean.class);
            sendCardMessage(extension, imInfoBean);
            extension.collapseExtension();
        } else {
            // no cached profile in the user info extra, fetch it from the server first
            HashMap<String, String> paramMap = new HashMap<>();
            // The current user's own id is sent as oppositeId, so the request asks for this user's
            // profile.
            paramMap.put("oppositeId", RongUserInfoManager.getInstance().getCurrentUserInfo().getUserId());

            RequestFactory factory = RequestFactory.getInstance();
            // On this path the method sends nothing and leaves the panel open; the listener gets
            // this plugin and the extension so the response can be handled from there.
            ProgressObserver observer = new ProgressObserver<>(new MyCardResponseListener(this, extension, userInfo), null, false);
            factory.toSubscribe(RetrofitHttpUtil.getApiService().getImInfo(factory.createRequestBody(paramMap)), observer);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    public final void sendCardMessage(RongExtension extension, ImInfoBean userInfo) {
        // obtain takes arguments by position, so brief lands in horoscope, height in career and
        // weight in hobby. That is why MatchMessageProvider shows career with cm and hobby with
        // kg.
        MatchMessageContent matchMessageContent = MatchMessageContent.obtain(userInfo.getNickName(), userInfo.getAvatar(), userInfo.getBrief(), userInfo.getAge(), userInfo.getHeight(), userInfo.getWeight());
        // The message is built as PRIVATE whatever the extension's conversation type is.
        Message message = Message.obtain(extension.getTargetId(), Conversation.ConversationType.PRIVATE, matchMessageContent);
        // Passing null leaves the push content, the push data and the send callback unset.
        IMCenter.getInstance().sendMessage(message, null, null, null);
        if (extension.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            // Typing status is sent only for private chats, with the card's message tag as the
            // typing type.
            RongIMClient.getInstance().sendTypingStatus(extension.getConversationType(), extension.getTargetId(), "AC:MatchMessage");
        }

    }
}
