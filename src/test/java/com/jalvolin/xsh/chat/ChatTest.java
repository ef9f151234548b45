/*
 * Robolectric tests that drive the app from the splash screen into the messages tab and the chat
 * screens as user u1, against the BackendServer from TestApp and the RongIMClient. Each test
 * starts the app with startApp and injects incoming private or system messages with receive or
 * deliver. It then reaches the UI through openMessages and openChat and checks both the views and
 * the IM's stored conversations and history. The row helpers force a measure and layout pass so
 * that RecyclerView holders exist before a lookup. TestApp.waitFor polls any condition that
 * depends on asynchronous backend or IM work.
 */
package com.jalvolin.xsh.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.message.ActiveNotifiedActivity;
import com.jalvolin.xsh.activity.message.ContactMsgContent;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.message.HelpMessageContent;
import com.jalvolin.xsh.activity.message.SystemConversationActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.MessageFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab and the chat screens, from the app's start, against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Shorthand for the two conversation types the tests touch: private chats between users, and
     * system notices addressed to ids such as "-1" and "-2".
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private static final Conversation.ConversationType SYSTEM = Conversation.ConversationType.SYSTEM;
    /**
     * A fresh server from setUp for every test. Tests change its store directly to set the free
     * chat count, bans, VIP state and the assistant id before they start the app.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        // seedUser returns the stored user record, which is edited in place. u1 signs in, and u2
        // is the peer in most tests.
        server.seedUser("u1", "13800000001", "1", "阿明", true).avatar = "avatar/202401/01/u1.jpg";
        server.seedUser("u2", "13800000002", "2", "小红", true).avatar = "avatar/202401/01/u2.jpg";
        // Runs last in setUp, so every test starts from the app relaunched as u1 with both users
        // already on the server.
        TestApp.relaunch("u1");
    }

    @After
    public void tearDown() {
        // Stops the server obtained in setUp after every test.
        server.stop();
    }

    @Test
    public void conversationListShowsChatsAndPinsAndDeletesThem() {
        // Started before any message arrives. startApp returns only once the IM reports u1 as the
        // current user.
        NavigationActivity nav = startApp();
        // Two messages from u2, so the row should show the later text and an unread count of 2.
        receive("u2", "在吗");
        receive("u2", "晚上好");
        RecyclerView list = openMessages(nav);
        // The title shows the raw id until the peer's info has loaded, so the test waits for the
        // nickname before reading the row.
        TestApp.waitFor(() -> "小红".equals(text(row(list, "u2"), R.id.rc_conversation_title)));
        // Looked up again after the wait, because row() returns whatever holder is bound at that
        // moment.
        View row = row(list, "u2");
        assertEquals("晚上好", text(row, R.id.rc_conversation_content));
        assertEquals("2", text(row, R.id.rc_conversation_unread_count));

        // The long press opens a menu dialog, and clickMenu picks the entry by its label text.
        row.performLongClick();
        clickMenu("置顶该聊天");
        // Pinning is checked in the IM's stored conversation, not in the UI.
        assertTrue(RongIMClient.getInstance().getConversationSync(PRIVATE, "u2").isTop());
        // Looked up again, since the list may have rebound after pinning.
        row(list, "u2").performLongClick();
        clickMenu("删除该聊天");
        // Deletion removes the conversation from the IM. row() then finds no matching adapter item
        // and returns null.
        assertNull(RongIMClient.getInstance().getConversationSync(PRIVATE, "u2"));
        assertNull(row(list, "u2"));
    }

    @Test
    public void chatSendsTextOnlyAfterTheBackendCheck() {
        // openChat goes through the conversation list, so the chat opens the way a tap would open
        // it.
        ConversationActivity chat = openChat(startApp(), "u2");
        RongExtension input = chat.conversationFragment.rongExtension;
        input.getInputEditText().setText("你好呀");
        input.getSendButton().performClick();
        // The text reaches history only after the backend check passes, so the test polls for it
        // instead of reading it at once.
        TestApp.waitFor(() -> sentText("u2", "你好呀") != null);
        assertEquals(Message.SentStatus.SENT, sentText("u2", "你好呀").getSentStatus());
        // A successful send also clears the input box.
        assertEquals("", input.getInputEditText().getText().toString());
        // The header shows the peer's nickname from the loaded chat info, not the id.
        assertEquals("小红", chat.tv_name.getText().toString());
    }

    @Test
    public void chatAsksForVerificationOnceTheFreeChatsAreUsed() {
        // With no free chats left, the backend check fails, and the app answers with the
        // verification dialog instead of sending.
        server.store().chatFreeTimes = 0;
        ConversationActivity chat = openChat(startApp(), "u2");
        chat.conversationFragment.rongExtension.getInputEditText().setText("你好呀");
        chat.conversationFragment.rongExtension.getSendButton().performClick();
        // The dialog is found through the close image it contains.
        TestApp.waitFor(() -> TestApp.dialogWith(R.id.verify_close_img) != null);
        assertNull(sentText("u2", "你好呀"));
        // Confirming the dialog starts RealVerifyActivity, which is read as the next intent the
        // chat started.
        TestApp.dialogWith(R.id.verify_close_img).findViewById(R.id.sure_tv).performClick();
        assertEquals(RealVerifyActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatWithABannedUserOffersToDeleteIt() {
        // Set before openChat, so the dialog appears as soon as the chat opens, with nothing sent.
        server.store().users.get("u2").banned = true;
        ConversationActivity chat = openChat(startApp(), "u2");
        TestApp.waitFor(() -> TestApp.dialogWith(R.id.dialog_sure_tv) != null);
        View dialog = TestApp.dialogWith(R.id.dialog_sure_tv);
        // The dialog message must mention the ban. Confirming it deletes the conversation from the
        // IM and finishes the chat screen.
        assertTrue(text(dialog, R.id.dialog_msg_tv).contains("被封号"));
        dialog.findViewById(R.id.dialog_sure_tv).performClick();
        assertNull(RongIMClient.getInstance().getConversationSync(PRIVATE, "u2"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void contactCardNeedsVipAndThenSendsTheContact() {
        // First attempt as a non-VIP: the app sends the user to the VIP screen, and no contact
        // card reaches history.
        ConversationActivity chat = openChat(startApp(), "u2");
        sendWechatCard(chat, "abc_1234");
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertNull(sent("u2", ContactMsgContent.class));

        // Makes u1 a VIP on the server before the retry. The next line sets the client state that
        // a completed payment also sets.
        server.setVip("u1", true);
        MFApplication.cityId = "1"; // what a completed VIP payment sets (VipPayListener)
        sendWechatCard(chat, "abc_1234");
        TestApp.waitFor(() -> sent("u2", ContactMsgContent.class) != null);
        // The card's content is exactly the id typed into the dialog.
        assertEquals("abc_1234", ((ContactMsgContent) sent("u2", ContactMsgContent.class).getContent()).getContent());
    }

    @Test
    public void helpChatAnswersLocallyWithoutTheBackendCheck() {
        // A customer-service user with identity "3". chatFreeTimes is 0, so any chat that needed
        // the backend check would be blocked. The successful send at the end therefore shows that
        // this chat skips the check.
        Store.User service = server.seedUser("kf", "", "2", "小助手", true);
        service.identity = "3";
        service.avatar = "avatar/202401/01/kf.jpg";
        server.store().chatFreeTimes = 0;
        server.store().assistantId = "kf"; // the customer-service IM id every answer carries
        NavigationActivity nav = startApp();
        // The incoming message creates the conversation, so openChat does not seed its own message
        // and can find the row at once.
        receive("kf", "欢迎来到这里");
        ConversationActivity chat = openChat(nav, "kf");
        // The help chat shows its own title bar.
        assertEquals(View.VISIBLE, chat.help_title_rl.getVisibility());
        // Reads history the same way sent() does and checks that the app inserted a help card and
        // a text greeting into the conversation.
        List<Message> shown = RongIMClient.getInstance().getHistoryMessagesSync(PRIVATE, "kf", -1, 0);
        assertTrue(shown.stream().anyMatch(m -> m.getContent() instanceof HelpMessageContent));
        assertTrue(shown.stream().anyMatch(m -> m.getContent() instanceof TextMessage
                && "有什么可以帮到你的么？".equals(((TextMessage) m.getContent()).getContent())));

        chat.conversationFragment.rongExtension.getInputEditText().setText("怎么开会员");
        chat.conversationFragment.rongExtension.getSendButton().performClick();
        // The text is stored as sent even though free chats are 0, which shows that the backend
        // check was skipped.
        TestApp.waitFor(() -> sentText("kf", "怎么开会员") != null);
    }

    @Test
    public void notificationScreensListWhatTheImHolds() {
        NavigationActivity nav = startApp();
        // A system message carries its body as UTF-8 JSON bytes. Its extra field is itself a JSON
        // string, hence the doubled escaping. Target "-1" holds a text notice with a link text.
        deliver("-1", "AC:TextMsg", "{\"content\":\"有人解锁了你的微信\",\"extra\":\"{\\\"type\\\":\\\"unlock\\\",\\\"link\\\":\\\"\\\",\\\"linkText\\\":\\\"去看看\\\"}\"}");
        // Target "-2" holds an activity notice naming u2. Its row later opens u2's home page.
        deliver("-2", "AC:Activity", "{\"content\":\"\",\"extra\":\"{\\\"userId\\\":\\\"u2\\\",\\\"nickName\\\":\\\"小红\\\"}\"}");
        RecyclerView list = openMessages(nav);
        // Waits only for "-2", the second one delivered. The "-1" row is used right after without
        // a wait of its own.
        TestApp.waitFor(() -> row(list, "-2") != null);

        row(list, "-1").performClick();
        // TestApp.follow turns the activity that nav started into a running instance.
        SystemConversationActivity system = TestApp.follow(nav, SystemConversationActivity.class);
        TestApp.waitFor(() -> row(system.recyclerView, 0) != null);
        // The item shows the content immediately followed by the link text taken from extra.
        assertEquals("有人解锁了你的微信去看看", text(row(system.recyclerView, 0), R.id.item_content_tv));

        row(list, "-2").performClick();
        ActiveNotifiedActivity active = TestApp.follow(nav, ActiveNotifiedActivity.class);
        TestApp.waitFor(() -> row(active.recyclerView, 0) != null);
        View notice = row(active.recyclerView, 0);
        // startsWith is used because the row text continues after the notice.
        assertTrue(text(notice, R.id.item_name_tv).startsWith("小红  刚刚报名了你的活动"));
        notice.performClick();
        Intent home = shadowOf(active).getNextStartedActivity();
        // Tapping the notice opens UserHomeActivity.
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void unreadBadgeFollowsTheIm() {
        NavigationActivity nav = startApp();
        receive("u2", "在吗");
        receive("u2", "晚上好");
        // Two unread messages raise the tab badge to 2.
        TestApp.waitFor(() -> nav.badgeView.getBadgeNumber() == 2);
        RongIM.getInstance().startPrivateChat(nav, "u2", "小红"); // as a user's page opens the chat
        TestApp.follow(nav, ConversationActivity.class);
        // The badge must drop to 0 once the chat is open, even though the chat was opened outside
        // the conversation list.
        TestApp.waitFor(() -> nav.badgeView.getBadgeNumber() == 0);
    }

    // ------------------------------------------------------------------ helpers

    /** Splash -> NavigationActivity as user u1, with the account loaded and the IM connected. */
    private NavigationActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen moves on by itself, so the test waits until it has started the next
        // activity.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NavigationActivity nav = TestApp.follow(splash, NavigationActivity.class);
        // Waits both for the IM to report u1 and for the account info to be loaded, so callers
        // start from a fully signed-in app.
        TestApp.waitFor(() -> "u1".equals(RongIMClient.getInstance().getCurrentUserId()) && MFApplication.accountInfo != null);
        return nav;
    }

    private static void receive(String from, String text) {
        // The sender id is also passed as the target id, because a private conversation is keyed
        // by the peer.
        RongIMClient.getInstance().deliverIncomingMessage(PRIVATE, from, from, TextMessage.obtain(text));
    }

    private static void deliver(String target, String objectName, String json) {
        // Same for a system conversation, but with a raw object name and UTF-8 JSON content in
        // place of a message object.
        RongIMClient.getInstance().deliverIncomingMessage(SYSTEM, target, target, objectName, json.getBytes(StandardCharsets.UTF_8));
    }

    private static RecyclerView openMessages(NavigationActivity nav) {
        // Clicking the tab does not make the conversation list available at once. The test waits
        // until its view exists, then takes the first RecyclerView found inside it.
        nav.news_ll.performClick();
        MessageFragment messages = (MessageFragment) nav.newsFragment;
        TestApp.waitFor(() -> messages.conversationListFragment != null && messages.conversationListFragment.getView() != null);
        return find(messages.conversationListFragment.getView(), RecyclerView.class);
    }

    /** From the conversation list (as the IM routes a tap), with the peer's chat info loaded. */
    private ConversationActivity openChat(NavigationActivity nav, String targetId) {
        // A conversation needs to exist before it has a row. If none exists yet, an incoming
        // message from the peer creates one.
        if (RongIMClient.getInstance().getConversationSync(PRIVATE, targetId) == null) receive(targetId, "你好");
        RecyclerView list = openMessages(nav);
        // the row's title comes from /im/list.html (the kit shows the id until then)
        TestApp.waitFor(() -> row(list, targetId) != null && !targetId.equals(text(row(list, targetId), R.id.rc_conversation_title)));
        // Tapping the row opens the chat through the IM's own routing rather than by a direct
        // start.
        row(list, targetId).performClick();
        ConversationActivity chat = TestApp.follow(nav, ConversationActivity.class);
        // Done when one of these holds: the peer's chat info has loaded, the chat is with oneself,
        // or a dialog such as the ban notice has appeared.
        TestApp.waitFor(() -> chat.imInfo != null || chat.isChatWithSelf() || ShadowDialog.getLatestDialog() != null);
        return chat;
    }

    private static void sendWechatCard(ConversationActivity chat, String wechatId) {
        RongExtension input = chat.conversationFragment.rongExtension;
        // Opens the board only while it is hidden, so a repeat call does not click the toggle
        // again.
        if (!input.isPluginBoardShown()) input.getPluginToggle().performClick();
        input.getPluginBoard().getChildAt(1).performClick(); // QQ, WeChat, phone
        // The input dialog is located by its edit field. The id typed there is confirmed with
        // sure_tv.
        View dialog = TestApp.dialogWith(R.id.pop_ed);
        ((EditText) dialog.findViewById(R.id.pop_ed)).setText(wechatId);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    private static void clickMenu(String label) {
        RecyclerView menu = TestApp.dialogWith(R.id.menu_recyclerview).findViewById(R.id.menu_recyclerview);
        // Scans every menu entry by its label. Each entry comes from row(menu, i), which lays the
        // list out first.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if (label.equals(text(item, R.id.comm_menu_item_tv))) {
                item.performClick();
                // A waitFor on a condition that is always true gives work queued by the click a
                // chance to run before returning.
                TestApp.waitFor(() -> true);
                return;
            }
        }
        // Fails the test and names the missing label, instead of returning quietly.
        throw new AssertionError("no menu item " + label);
    }

    /** The newest message this user sent in the conversation with that content type, or null. */
    private static Message sent(String targetId, Class<?> type) {
        for (Message m : RongIMClient.getInstance().getHistoryMessagesSync(PRIVATE, targetId, -1, 0)) {
            // Only outgoing messages count, so an incoming message of the same type is never
            // matched.
            if (m.getMessageDirection() == Message.MessageDirection.SEND && type.isInstance(m.getContent())) return m;
        }
        return null;
    }

    private static Message sentText(String targetId, String text) {
        for (Message m : RongIMClient.getInstance().getHistoryMessagesSync(PRIVATE, targetId, -1, 0)) {
            // Matches outgoing text messages by exact content. Returns null until the send has
            // been stored.
            if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getContent() instanceof TextMessage
                    && text.equals(((TextMessage) m.getContent()).getContent())) return m;
        }
        return null;
    }

    /** The row of the conversation with targetId, laid out, or null. */
    private static View row(RecyclerView list, String targetId) {
        ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Matches the adapter item's target id, then asks the position-based row() for its
            // laid-out view.
            if (targetId.equals(adapter.getItem(i).mCore.getTargetId())) return row(list, i);
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Forces an immediate measure and layout at a fixed 1080 by 4000 size, so holders exist
        // for the positions that fit. A position lying further down has no holder and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(View root, int id) {
        // Accepts a null root, so callers can pass a row that is not there yet. The id must name a
        // TextView inside the root.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that checks the view itself before its children and returns the first
        // match of the type, or null.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
