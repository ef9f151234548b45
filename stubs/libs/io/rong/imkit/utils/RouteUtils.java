// Stand-in for RongCloud IMKit 5.x io.rong.imkit.utils.RouteUtils (not served by any registry): the app registers
// its screens (registerActivity) and the kit starts them with the conversation's extras: "targetId",
// "ConversationType" (type name, lower case) and whatever the caller's Bundle holds (e.g. "title").
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";

    public enum RongActivityType {
        ConversationListActivity, SubConversationListActivity, ConversationActivity, GroupMemberListActivity,
        ForwardSelectConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        synchronized (ACTIVITIES) { ACTIVITIES.put(type, activity); }
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        synchronized (ACTIVITIES) { return ACTIVITIES.get(type); }
    }

    /** Intent for the registered conversation activity, or null when none is registered. */
    public static Intent createConversationIntent(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Class<? extends Activity> cls = getActivity(RongActivityType.ConversationActivity);
        if (cls == null) return null;
        Intent intent = new Intent(context, cls);
        intent.putExtra(TARGET_ID, targetId);
        if (type != null) intent.putExtra(CONVERSATION_TYPE, type.getName().toLowerCase());
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        if (context == null || type == null || TextUtils.isEmpty(targetId)) {
            RLog.e("RouteUtils", "routeToConversationActivity: bad arguments");
            return;
        }
        Intent intent = createConversationIntent(context, type, targetId, bundle);
        if (intent == null) {
            RLog.e("RouteUtils", "no activity registered for RongActivityType.ConversationActivity");
            return;
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void routeToConversationListActivity(Context context, String title) {
        Class<? extends Activity> cls = getActivity(RongActivityType.ConversationListActivity);
        if (context == null || cls == null) {
            RLog.e("RouteUtils", "no activity registered for RongActivityType.ConversationListActivity");
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra(TITLE, title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Reads the conversation type put by createConversationIntent (PRIVATE when absent). */
    public static Conversation.ConversationType typeFrom(Intent intent) {
        if (intent == null) return Conversation.ConversationType.PRIVATE;
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(CONVERSATION_TYPE);
        if (extra instanceof Conversation.ConversationType) return (Conversation.ConversationType) extra;
        Conversation.ConversationType t = Conversation.ConversationType.fromName(extra == null ? null : extra.toString());
        return t == null ? Conversation.ConversationType.PRIVATE : t;
    }

    /** Test hook: forgets registrations. */
    public static void reset() {
        synchronized (ACTIVITIES) { ACTIVITIES.clear(); }
    }
}
