// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.RongConfigCenter (not served by any registry): the kit's
// global configuration objects.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static ConversationConfig sConversationConfig = new ConversationConfig();
    private static ConversationListConfig sConversationListConfig = new ConversationListConfig();
    private static NotificationConfig sNotificationConfig = new NotificationConfig();

    public static ConversationConfig conversationConfig() { return sConversationConfig; }

    public static ConversationListConfig conversationListConfig() { return sConversationListConfig; }

    public static NotificationConfig notificationConfig() { return sNotificationConfig; }

    /** Test hook: back to the defaults. */
    public static void reset() {
        sConversationConfig = new ConversationConfig();
        sConversationListConfig = new ConversationListConfig();
        sNotificationConfig = new NotificationConfig();
    }
}
