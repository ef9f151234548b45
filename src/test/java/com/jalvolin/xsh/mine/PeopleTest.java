/*
 * Robolectric tests of what one user sees of others: their own and another user's posts, the four
 * people lists behind the Me tab, another user's page with follow, chat and block, and the
 * impression tags on a person. Each test seeds the backend server before launching the app through
 * MineFlow, so the data is in place when the first request runs. It then drives screens by taps
 * and waits on adapter contents, because results arrive asynchronously. Users 3501 and 3502 exist
 * in every test, and most tests run as 3501.
 */
package com.jalvolin.xsh.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.BlacklistActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.UserListActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.fragment.UnlockFragment;
import com.jalvolin.xsh.fragment.UserListPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts, the people lists, another user's page, impressions. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * A new server for each test, stopped in tearDown, so no test sees another's data.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        // Sex code "1" is a man and "2" a woman, as the tag asserted on 3502's page confirms.
        MineFlow.person(server, "3501", "1", "阿明");
        MineFlow.person(server, "3502", "2", "小红");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myPostsAndAnotherUsersPosts() {
        server.seedPost("3501", "", "我的第一条", "news/a.jpg");
        server.seedPost("3501", "", "我的第二条");
        server.seedPost("3502", "", "小红的动态");
        NavigationActivity nav = MineFlow.launch("3501");
        MineFlow.openMe(nav);
        NewsPageActivity mine = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.mine_news_ll), NewsPageActivity.class).get();
        // Compared as sets, so the test holds whatever order the backend lists the two posts in.
        TestApp.waitFor(() -> mine.adapter.getData().size() == 2);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("我的第一条", "我的第二条")), new java.util.HashSet<>(java.util.Arrays.asList(
                mine.adapter.getData().get(0).getContent(), mine.adapter.getData().get(1).getContent())));
        // The bottom bar stays hidden on my own posts; the same screen opened from 3502's page
        // shows it.
        assertEquals(View.GONE, mine.bottom_ll.getVisibility());

        // 3502's page is opened through UserHomeActivity.start rather than from a list; the
        // started intent is then followed from nav.
        UserHomeActivity.start(nav, "3502");
        UserHomeActivity home = TestApp.follow(nav, UserHomeActivity.class);
        // Waiting for the nickname confirms the loaded account is 3502's, not merely that some
        // account is present.
        TestApp.waitFor(() -> home.accountInfo != null && "小红".equals(home.accountInfo.getNickName()));
        NewsPageActivity hers = MineFlow.tap(home, R.id.mine_news_ll, NewsPageActivity.class);
        TestApp.waitFor(() -> hers.adapter.getData().size() == 1);
        assertEquals("小红的动态", hers.adapter.getData().get(0).getContent());
        assertEquals(View.VISIBLE, hers.bottom_ll.getVisibility());
    }

    @Test
    public void peopleListsMaskOthersUntilIAmAMember() {
        MineFlow.person(server, "3503", "2", "小兰");
        MineFlow.person(server, "3504", "2", "小青");
        MineFlow.person(server, "3505", "2", "小紫");
        // Gives each of 3501's four lists exactly one entry: 3502 in follows, 3503 among fans,
        // 3504 among visitors and 3505 in unlocked.
        MineFlow.seed(server, db -> {
            // computeIfAbsent creates a follow set on first use; the LinkedHashSet keeps insertion
            // order and ignores a duplicate follow.
            db.follows.computeIfAbsent("3501", k -> new java.util.LinkedHashSet<>()).add("3502");
            db.follows.computeIfAbsent("3503", k -> new java.util.LinkedHashSet<>()).add("3501");
            db.users.get("3503").avatar = "";   // a follower without an avatar
            Store.Visit v = new Store.Visit();
            v.viewer = "3504";
            v.target = "3501";
            db.visits.add(v);
            db.unlocks.add(unlock("u1", "3501", "3505"));
        });
        NavigationActivity nav = MineFlow.launch("3501");
        MineFlow.openMe(nav);
        UserListActivity lists = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.follow_ll), UserListActivity.class).get();
        // The follow counter opens the list screen on its first page, whose title is asserted
        // here.
        assertEquals("我喜欢", lists.titleTv.getText().toString());
        // fragments holds the pages in the order follows, fans, visitors, unlocked; these casts
        // and the indices below depend on that order.
        UserListPageFragment follows = (UserListPageFragment) lists.fragments.get(0);
        UserListPageFragment fans = (UserListPageFragment) lists.fragments.get(1);
        UserListPageFragment visitors = (UserListPageFragment) lists.fragments.get(2);
        UnlockFragment unlocked = (UnlockFragment) lists.fragments.get(3);
        // All four pages load when the screen opens, so one wait covers them, each needing exactly
        // its one seeded entry.
        TestApp.waitFor(() -> follows.adapter.getData().size() == 1 && fans.adapter.getData().size() == 1
                && visitors.adapter.getData().size() == 1 && unlocked.adapter.getData().size() == 1);

        // whom I follow is open; who follows or visited me, and whose contact I hold, are masked
        assertEquals("小红", rowText(follows.recyclerView, R.id.item_name_tv));
        assertEquals("***", rowText(fans.recyclerView, R.id.item_name_tv));
        assertEquals("***", rowText(visitors.recyclerView, R.id.item_name_tv));
        assertEquals("***", rowText(unlocked.recyclerView, R.id.item_name_tv));
        // The masked row still carries the real user id; only the displayed name is hidden.
        assertEquals("3503", fans.adapter.getData().get(0).getUserId());

        // a member, on a later launch: who follows or visited me opens their page
        server.setVip("3501", true);
        // setVip changes only the server; the new launch makes the app fetch the member state.
        NavigationActivity later = MineFlow.launch("3501");
        MineFlow.openMe(later);
        UserListActivity open = MineFlow.tapFor(later, MineFlow.meView(later, R.id.follow_ll), UserListActivity.class).get();
        // Pages 1 and 2 are fans and visitors; tapping each page's first row must open
        // UserHomeActivity with that row's user as oppositeId.
        for (int page = 1; page <= 2; page++) {
            UserListPageFragment list = (UserListPageFragment) open.fragments.get(page);
            TestApp.waitFor(() -> list.adapter.getData().size() == 1);
            assertEquals(list.adapter.getData().get(0).getUserId(),
                    MineFlow.tapRowFor(open, list.recyclerView, 0, 0, UserHomeActivity.class).getIntent().getStringExtra("oppositeId"));
        }
    }

    @Test
    public void herUnlockedMeListShowsTheManWhoUnlockedHer() {
        // 3502 is a member here and views the lists as herself.
        server.setVip("3502", true);
        // u3 records that 3501 unlocked 3502, so 3501 appears in 3502's unlocked list from the
        // other side.
        MineFlow.seed(server, db -> db.unlocks.add(unlock("u3", "3501", "3502")));
        NavigationActivity nav = MineFlow.launch("3502");
        MineFlow.openMe(nav);
        // Opened through fans_ll rather than follow_ll, yet the unlocked page is still index 3.
        UserListActivity lists = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.fans_ll), UserListActivity.class).get();
        UnlockFragment unlocked = (UnlockFragment) lists.fragments.get(3);
        TestApp.waitFor(() -> unlocked.adapter.getData().size() == 1);
        // Unlike 3501's masked unlocked row in the test above, this row shows the name in clear.
        assertEquals("阿明", rowText(unlocked.recyclerView, R.id.item_name_tv));
    }

    @Test
    public void anotherUsersPageFollowChatAndBlock() {
        // Membership is set on the server before launch, so the chat tap starts a conversation
        // rather than the membership prompt checked in the next test.
        server.setVip("3501", true);
        server.seedPost("3502", "", "小红的动态", "news/b.jpg");
        NavigationActivity nav = MineFlow.launch("3501");

        UserHomeActivity.start(nav, "3502");
        UserHomeActivity home = TestApp.follow(nav, UserHomeActivity.class);
        TestApp.waitFor(() -> home.accountInfo != null && "小红".equals(home.accountInfo.getNickName()));
        assertEquals("小红", home.tv_name.getText().toString());
        assertTrue(home.tagAdapter.getData().contains("女生"));
        // The one post seeded for 3502 is listed on her page.
        assertEquals(1, home.newsAdapter.getData().size());

        MineFlow.click(home.findViewById(R.id.followed_ll));
        // The follow count is read only once home.initialized is true.
        TestApp.waitFor(() -> home.initialized);
        assertEquals("1", home.followed_num_tv.getText().toString());
        // The server side is checked too: 3501's follow set now holds 3502.
        assertTrue(server.store().follows.get("3501").contains("3502"));

        MineFlow.click(home.findViewById(R.id.chat_ll));
        // With membership the chat tap starts ConversationActivity directly, seen as the next
        // intent queued on home.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());

        // iv_right opens homePopWindow, whose doBlack_tv entry sends the block.
        MineFlow.click(home.findViewById(R.id.iv_right));
        MineFlow.click(home.homePopWindow.getContentView().findViewById(R.id.doBlack_tv));
        // The blacks map is keyed by the user who blocks, here 3501.
        TestApp.waitFor(() -> server.store().blacks.containsKey("3501"));
        MineFlow.openMe(nav);
        // The blacklist is reached through settings from the main screen, so the block is checked
        // as the app lists it, not only as stored.
        SettingActivity settings = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.ic_my_set), SettingActivity.class).get();
        BlacklistActivity black = MineFlow.tap(settings, R.id.black_list_ll, BlacklistActivity.class);
        TestApp.waitFor(() -> black.adapter.getData().size() == 1);
        assertEquals("小红", black.adapter.getData().get(0).getNickName());
    }

    @Test
    public void nonMemberChatAsksForMembershipFirst() {
        NavigationActivity nav = MineFlow.launch("3501");
        UserHomeActivity.start(nav, "3502");
        UserHomeActivity home = TestApp.follow(nav, UserHomeActivity.class);
        TestApp.waitFor(() -> home.accountInfo != null && "小红".equals(home.accountInfo.getNickName()));

        MineFlow.click(home.findViewById(R.id.chat_ll));
        // The prompt's text is read from the dialog that holds dialog_msg_des_tv.
        View ask = TestApp.dialogWith(R.id.dialog_msg_des_tv);
        assertEquals("开通会员即可无限畅聊", ((TextView) ask.findViewById(R.id.dialog_msg_des_tv)).getText().toString());
        // No activity was started: without membership the chat does not open.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void impressionTagsAreAddedAndListed() {
        MineFlow.person(server, "3503", "1", "阿强");
        MineFlow.seed(server, db -> {
            // An unlock by 3501 on 3502 is seeded; with it the screen reports unlockState "1",
            // asserted below.
            db.unlocks.add(unlock("u2", "3501", "3502"));
            // One existing impression, by 3503 on 3502, whose tags are joined with '|'.
            Store.Impression i = new Store.Impression();
            i.id = "i1";
            i.userId = "3503";
            i.oppositeId = "3502";
            i.tags = "真诚|健谈";
            db.impressions.add(i);
        });
        NavigationActivity nav = MineFlow.launch("3501");
        // The screen is opened directly with hand-built extras: oppositeId and the infoBean of the
        // person rated.
        AccountInfoBean her = new AccountInfoBean();
        her.setUserId("3502");
        her.setNickName("小红");
        Intent open = new Intent(nav, ImpressionActivity.class);
        open.putExtra("oppositeId", "3502");
        open.putExtra("infoBean", her);
        ImpressionActivity imp = org.robolectric.Robolectric.buildActivity(ImpressionActivity.class, open).setup().get();
        TestApp.waitFor(() -> imp.adapter.getData().size() == 1);
        assertEquals("真诚|健谈", imp.adapter.getData().get(0).getTags());
        assertEquals("1", imp.unlockState);

        MineFlow.click(imp.findViewById(R.id.add_impression_tv));
        // The tag popup is created on tap, so it must be non-null before its tag cloud is read.
        TestApp.waitFor(() -> imp.popupWindow != null);
        android.view.ViewGroup cloud = imp.popupWindow.getContentView().findViewById(R.id.tcl_tag);
        // The first two tags of the cloud are chosen; the entry saved below reads 有趣|靠谱, those two
        // tags joined with '|'.
        MineFlow.click(cloud.getChildAt(0));
        MineFlow.click(cloud.getChildAt(1));
        MineFlow.click(imp.popupWindow.getContentView().findViewById(R.id.commit_tv));
        // once added it cannot be changed: the code asks first
        View ask = TestApp.dialogWith(R.id.dialog_msg_des_tv);
        assertEquals("印象添加后不能修改，确定添加吗？", ((TextView) ask.findViewById(R.id.dialog_msg_des_tv)).getText().toString());
        // Confirming the dialog is what sends the impression.
        MineFlow.click(ask.findViewById(R.id.dialog_sure_tv));

        TestApp.waitFor(() -> imp.adapter.getData().size() == 2);
        // The new entry is listed first, ahead of 3503's, and is by 3501.
        assertEquals("3501", imp.adapter.getData().get(0).getUserId());
        assertEquals("有趣|靠谱", imp.adapter.getData().get(0).getTags());
    }

    /** userId has unlocked targetId's contact. */
    private static Store.Unlock unlock(String id, String userId, String targetId) {
        Store.Unlock u = new Store.Unlock();
        u.id = id;
        u.userId = userId;
        u.targetId = targetId;
        return u;
    }

    private static String rowText(RecyclerView list, int id) {
        // Rows are bound only after layout, so the list is laid out before row 0 is read.
        MineFlow.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
