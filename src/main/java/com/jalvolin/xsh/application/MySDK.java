/*
 * Starts the IM SDK and the verification SDK in a fixed order behind a once-only flag, so it can
 * be called both at launch and right after the user consents. After the IM is initialized with the
 * app key, the app's custom message content classes are registered and each gets a provider that
 * renders it in a conversation. The conversation list uses a replacement private-conversation
 * provider, and conversations open in the app's own ConversationActivity. The refresh header and
 * footer creators are set first, so every SmartRefreshLayout created later picks them up.
 */
package com.jalvolin.xsh.application;

import android.content.Context;

import app.refresh.factory.CustomRefreshFooterCreator;
import app.refresh.factory.RongRefreshHeaderCreator;

import com.alibaba.security.realidentity.RPVerify;
import com.jalvolin.xsh.activity.message.ActivityMsgContent;
import com.jalvolin.xsh.activity.message.ActivityMsgProvider;
import com.jalvolin.xsh.activity.message.ContactMsgContent;
import com.jalvolin.xsh.activity.message.ContactMsgProvider;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.message.CustomPrivateConversationProvider;
import com.jalvolin.xsh.activity.message.HelpMessageContent;
import com.jalvolin.xsh.activity.message.HelpMessageProvider;
import com.jalvolin.xsh.activity.message.ImMsgContent;
import com.jalvolin.xsh.activity.message.ImMsgProvider;
import com.jalvolin.xsh.activity.message.MatchMessageContent;
import com.jalvolin.xsh.activity.message.MatchMessageProvider;
import com.jalvolin.xsh.activity.message.MyExtensionModuleConfig;
import com.jalvolin.xsh.activity.message.SystemConversationProvider;
import com.jalvolin.xsh.activity.message.SystemMessageContent;
import com.jalvolin.xsh.activity.message.VipChatMsgContent;
import com.jalvolin.xsh.activity.message.VipChatMsgProvider;
import com.jalvolin.xsh.utils.RongCloudAppContext;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;

import java.util.Arrays;

/**
 * The SDKs that may start only after the user agreed to the privacy policy: the IM with the app's
 * message types, their views and the chat screen; the verification SDK.
 */
public class MySDK {

    public static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";

    /**
     * Once true it stays true for the life of the process; a later init call returns at once, so
     * the SDKs are never initialized twice.
     */
    public static boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The cast requires the application class to be MFApplication; any other Application class
        // would throw ClassCastException here.
        MFApplication app = (MFApplication) context.getApplicationContext();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RongRefreshHeaderCreator(app));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new CustomRefreshFooterCreator(app));
        // Must run before the registrations below, which configure the already initialized IM.
        RongIM.init(app, RONG_APP_KEY);
        // Registering the content classes lets incoming messages of these types be decoded into
        // them; each one gets a matching provider added below.
        RongIM.registerMessageType(Arrays.asList(ImMsgContent.class, ContactMsgContent.class, HelpMessageContent.class,
                MatchMessageContent.class, SystemMessageContent.class, VipChatMsgContent.class, ActivityMsgContent.class));
        RongConfigCenter.conversationConfig().addMessageProvider(new ImMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ContactMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new HelpMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new MatchMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new SystemConversationProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new VipChatMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ActivityMsgProvider());
        // Swaps the default private-conversation row for the app's provider instead of adding a
        // second provider.
        RongConfigCenter.conversationListConfig().getProviderManager()
                .replaceProvider(PrivateConversationProvider.class, new CustomPrivateConversationProvider());
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionModuleConfig());
        // Conversation screens that the IM opens are routed to the app's own activity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
        // Reading the static instance field forces the holder class to load and run its static
        // initializer; the getClass call only turns that read into a statement.
        RongCloudAppContext.RongCloudAppHolder.instance.getClass();
        // The verification SDK is started last, after all IM setup.
        RPVerify.init(app);
    }
}
