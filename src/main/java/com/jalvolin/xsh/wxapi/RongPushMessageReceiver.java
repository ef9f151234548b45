/*
 * Handles taps on Rong IM push notifications by choosing which screen to open. On a click it first
 * checks whether a process with the app's name is running. If one is, it opens the main navigation
 * screen and posts a RONG_PUSH event. It then opens the system conversation list, the
 * active-notification screen or a Rong conversation, chosen by the push's target id. Otherwise it
 * restarts the app from the splash screen in a fresh task.
 */
package com.jalvolin.xsh.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.message.ActiveNotifiedActivity;
import com.jalvolin.xsh.activity.message.SystemConversationActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.utils.AppUtils;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RongPushMessageReceiver extends PushMessageReceiver {

    /**
     * 通知到达回调
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return super.onNotificationMessageArrived(context, pushType, pushNotificationMessage);
    }

    /**
     * 通知点击回调
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        MultiTransformation<Bitmap> cornerTransformation = AppUtils.cornerTransformation;
        try {
            //检查是否打开了app  来打开对应类型的activity
            boolean isAPPRunning = false;
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningAppProcesses can return null; the loop then throws, and the catch
                // treats the app as not running.
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.processName.equals("com.jalvolin.xsh")) {
                        isAPPRunning = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isAPPRunning = false;
            }

            if (isAPPRunning) {
                int NAVI_INDEX = NavigationActivity.DEFAULT_INDEX;
                // The main screen starts first so the screen opened below lands on top of it.
                // A receiver context is no activity, so the start needs NEW_TASK.
                context.startActivity(new Intent(context, NavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Subscribers on the default EventBus get the RONG_PUSH tag before the target
                // screen is started.
                EventBus.getDefault().post(new EventMessage<>("RONG_PUSH"));
                // Despite its name this holds the push's target id, which picks the screen: "-1"
                // and "-2" open fixed screens and any other id opens a Rong conversation; a null
                // id throws on equals and is swallowed by the outer catch.
                String conversationType = pushNotificationMessage.getTargetId();
                if (conversationType.equals("-1")){
                    SystemConversationActivity.launch(context);
                }else if (conversationType.equals("-2")){
                    ActiveNotifiedActivity.start(context);
                }else {
                    Bundle bundle = new Bundle();
                    // The sender name from the push becomes the title handed to the conversation
                    // screen.
                    bundle.putString("title", pushNotificationMessage.getTargetUserName());
                    String ctype = pushNotificationMessage.getConversationType().getName();
                    // SYSTEM is kept when no ConversationType name equals the push's type name;
                    // the first match ends the search.
                    Conversation.ConversationType targetId = Conversation.ConversationType.SYSTEM;
                    Conversation.ConversationType[] conversationTypes = Conversation.ConversationType.values();
                    for (Conversation.ConversationType c : conversationTypes) {
                        if (c.getName().equals(ctype)) {
                            targetId = c;
                            break;
                        }
                    }
                    // Despite its name, targetId holds the conversation type, while the target id
                    // goes in as the third argument.
                    RouteUtils.routeToConversationActivity(context, targetId, conversationType, bundle);
                }
            }else{
                int SPLASH_LAUNCH_NONE = SplashActivity.NONE;
                // CLEAR_TASK with NEW_TASK removes any leftover task so the splash screen starts
                // the app afresh; the intent carries no push data, so the tapped conversation is
                // not opened on this path.
                Intent launchIntent = new Intent(context, SplashActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // true is returned on every path, including after an exception was caught and printed.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String token, long resultCode) {
        super.onThirdPartyPushState(pushType, token, resultCode);

        if(pushType.equals(PushType.HUAWEI)){
            if(resultCode == 907135003){

            }else{

            }
        }
    }
}
