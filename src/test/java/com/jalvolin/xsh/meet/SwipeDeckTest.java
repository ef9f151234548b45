/*
 * Exercises the meet tab's card deck as user m1 against a local backend seeded with m1 and three
 * other users, w1 to w3. The deck helper waits until cards have loaded or the no-times panel is
 * showing, and top lays out row 0 before it returns that row's view holder. slides() copies the
 * store's swipe records under the store lock as "user>target:type" strings, so the assertions
 * compare plain text. Together the tests cover the daily swipe limit, the single undo, per-card
 * photo paging, and the panel shown when no swipes are left.
 */
package com.jalvolin.xsh.meet;

import android.view.View;

import com.jalvolin.xsh.R;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A man swipes the card deck of the meet tab. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDeckTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MeetFlow.person(server, "m1", "1", "阿杰");
        for (int i = 1; i <= 3; i++) {
            MeetFlow.person(server, "w" + i, "2", "小美" + i);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MeetSex11Fragment deck(NavigationActivity nav) {
        MeetSex11Fragment deck = MeetFlow.meetHome(nav).sexFragment;
        // Either condition ends the wait: the usedUpDay test relies on the panel path, where the
        // list stays empty.
        TestApp.waitFor(() -> deck.slideList.size() > 0 || deck.no_times_ll.getVisibility() == View.VISIBLE);
        return deck;
    }

    private MeetSex11Fragment.SlideAdapter.ViewHolder top(MeetSex11Fragment deck) {
        // Row 0 is brought into layout first, so findViewHolderForAdapterPosition has a holder to
        // return.
        MeetFlow.row(deck.recyclerView, 0);
        return (MeetSex11Fragment.SlideAdapter.ViewHolder) deck.recyclerView.findViewHolderForAdapterPosition(0);
    }

    private List<String> slides() {
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            // For example, m1 liking w2 gives "m1>w2:1" and a pass gives "m1>w2:-1".
            for (Store.Slide s : server.store().slides) out.add(s.userId + ">" + s.targetId + ":" + s.type);
        }
        return out;
    }

    @Test
    public void likeIsStoredPassCanBeUndoneOnceAndTheDailyLimitLeadsToVip() {
        // A limit of 2 lets the test reach zero remaining swipes after two swipes.
        server.setSlideLimit(2);
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetSex11Fragment deck = deck(nav);
        assertEquals(3, deck.slideList.size());
        assertEquals(2, deck.swipeRemaining);

        String first = deck.slideList.get(0).getUserId();
        // A like removes the top card, so the next card is again at index 0.
        top(deck).likeLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 1);
        assertEquals("m1>" + first + ":1", slides().get(0));

        String second = deck.slideList.get(0).getUserId();
        top(deck).dislikeLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 2);
        assertEquals("m1>" + second + ":-1", slides().get(1));
        // Two swipes used the whole limit of 2, so swiping by drag is disabled.
        assertFalse(deck.cardTouchCallback.swipeEnabled);

        // the pass comes back on top, the stand-in forgets it, and one swipe is returned
        top(deck).returnLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 1);
        assertEquals(second, deck.slideList.get(0).getUserId());
        assertEquals(1, deck.swipeRemaining);
        // A second undo is refused with a toast, because only one undo is allowed.
        top(deck).returnLayout.performClick();
        assertEquals("撤销机会只有一次哦~", MeetFlow.lastToast());

        // The swipe given back by the undo is spent here, leaving 0.
        top(deck).dislikeLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 2);
        assertEquals(0, deck.swipeRemaining);

        // no swipe left: the like button offers the VIP purchase instead
        top(deck).likeLayout.performClick();
        TestApp.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, slides().size());
    }

    @Test
    public void eachCardPagesItsOwnPhotosAndALikeIsNotUndone() {
        long now = System.currentTimeMillis();
        int[] photoCounts = {3, 1, 1};
        for (int i = 1; i <= 3; i++) {
            // lastActive values of now+9, now+8 and now+7 make w1 the most recent user, and w1 is
            // expected at the top of the deck.
            server.store().users.get("w" + i).lastActive = now + 10 - i;
            for (int n = 0; n < photoCounts[i - 1]; n++) {
                Store.Photo photo = new Store.Photo();
                photo.id = "p" + i + n;
                photo.userId = "w" + i;
                photo.imagePath = "photo/" + photo.id + ".jpg";
                server.store().photos.add(photo);
            }
        }
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetSex11Fragment deck = deck(nav);
        assertEquals("w1", deck.slideList.get(0).getUserId());
        // the card under the top one shows its own photo segments
        assertEquals(4, top(deck).indicatorBar.getAdapter().getItemCount());
        MeetFlow.row(deck.recyclerView, 1);
        assertEquals(2, ((MeetSex11Fragment.SlideAdapter.ViewHolder) deck.recyclerView.findViewHolderForAdapterPosition(1))
                .indicatorBar.getAdapter().getItemCount());

        // Three taps to the right move from the main image at 0 to the last photo at 3.
        for (int n = 0; n < 3; n++) top(deck).rightLayout.performClick();
        assertEquals(3, deck.photoPosition);
        top(deck).dislikeLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 1);
        // the next card has one photo: paging starts at its main image and stops at that photo
        top(deck).rightLayout.performClick();
        top(deck).rightLayout.performClick();
        assertEquals(1, deck.photoPosition);

        top(deck).likeLayout.performClick();
        TestApp.waitFor(() -> slides().size() == 2);
        // A like cannot be undone: the toast reports that no swipe record exists, w3 stays on top,
        // and both records remain.
        top(deck).returnLayout.performClick();
        assertEquals("没有滑卡记录，无法撤销~", MeetFlow.lastToast());
        assertEquals("w3", deck.slideList.get(0).getUserId());
        assertEquals(2, slides().size());
    }

    @Test
    public void usedUpDayShowsTheNoTimesPanel() {
        // A limit of 0 means the day is used up before the first card.
        server.setSlideLimit(0);
        NavigationActivity nav = MeetFlow.launch("m1");
        MeetSex11Fragment deck = deck(nav);
        assertEquals(View.VISIBLE, deck.no_times_ll.getVisibility());
        assertEquals(0, deck.slideList.size());
        // the profile is not complete (state 4002), so the VIP offer is shown as well
        assertEquals(View.VISIBLE, deck.no_times_2_tv.getVisibility());
        // performClick returns true only when a click listener is attached.
        assertTrue(deck.no_times_2_tv.performClick());
        TestApp.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

        // the nearby offer turns the pager and its tab to the nearby page
        MeetHomeFragment home = MeetFlow.meetHome(nav);
        assertTrue(deck.no_times_ll.findViewById(R.id.no_times_1_tv).performClick());
        MeetFlow.idle();
        // The nearby offer moves both the pager and the tab adapter's selection to index 1.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(1, home.tabAdapter.selectedPosition);
    }
}
