/*
 * Robolectric test that opens the contacts screen directly and checks its two pages against
 * follows seeded in the server's store. u1 follows u2 and u3, and only u3 follows back. The first
 * page should therefore list two users and the second only the mutual one. The helpers count the
 * adapter's data and force a layout to read a row's name.
 */
package com.jalvolin.xsh.chat;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.message.ContactListActivity;
import com.jalvolin.xsh.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The contacts screen (no screen of the app starts it; the host does, by intent). */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        server.seedUser("u1", "13800000001", "1", "阿明", true).avatar = "avatar/202401/01/u1.jpg";
        server.seedUser("u2", "13800000002", "2", "小红", true).avatar = "avatar/202401/01/u2.jpg";
        server.seedUser("u3", "13800000003", "2", "小青", true).avatar = "avatar/202401/01/u3.jpg";
        // follows maps a follower id to the set of ids that user follows. computeIfAbsent creates
        // the set on first use.
        server.store().follows.computeIfAbsent("u1", k -> new LinkedHashSet<>()).add("u2");
        server.store().follows.computeIfAbsent("u1", k -> new LinkedHashSet<>()).add("u3");
        // The only follow-back, which makes u3 the single friend.
        server.store().follows.computeIfAbsent("u3", k -> new LinkedHashSet<>()).add("u1");
        // Relaunched after seeding, so the app signs in as u1 with the follows already in place.
        TestApp.relaunch("u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contactsListFollowsAndFriends() {
        // Built directly, because no screen of the app starts it.
        ContactListActivity screen = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Page 0 is taken as the follows list and page 1 as the friends list. Each page holds its
        // list under the same id.
        RecyclerView follows = pages.get(0).getView().findViewById(R.id.rlv);
        RecyclerView friends = pages.get(1).getView().findViewById(R.id.rlv);
        // Both pages load asynchronously, so the test waits until each has its expected count.
        TestApp.waitFor(() -> size(follows) == 2 && size(friends) == 1);
        // The expected order puts u3 first, ahead of u2, which u1 followed earlier.
        assertEquals("小青", name(follows, 0));
        assertEquals("小红", name(follows, 1));
        assertEquals("小青", name(friends, 0));
    }

    private static int size(RecyclerView list) {
        // Counts the adapter's data rather than laid-out rows, so no layout pass is needed.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String name(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Lays out at a fixed size first so the holder exists. A position with no holder here
        // fails with a null dereference rather than returning null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString();
    }
}
