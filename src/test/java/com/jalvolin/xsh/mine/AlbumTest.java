/*
 * Two album tests against the backend's photo store. In the first, the woman 3201 uploads a
 * picture through the picker result. The server then marks it approved, she sets it as cover and
 * finally deletes it. Each step is checked both in the UI and in server.store(). In the second,
 * the man 3202 opens 3201's profile, unveils a burn-after-reading photo, holds it until it counts
 * as read, and closes the viewer. The server then records him in the photo's readBy.
 */
package com.jalvolin.xsh.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.activity.mine.PhotoActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.PhotoViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My photo album, and the burn-after-reading of another user's photos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MineFlow.person(server, "3201", "2", "小美");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void photoIsUploadedMadeCoverAndDeleted() throws Exception {
        // Granting these up front lets the picker start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity nav = MineFlow.launch("3201");
        MineFlow.openMe(nav);
        // The controller is kept so the album can be paused and resumed later to force a reload.
        ActivityController<MyPhotoActivity> albumCtl = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.photo_item_ll), MyPhotoActivity.class);
        MyPhotoActivity album = albumCtl.get();
        // photoListBean is set once the first list answer arrives.
        TestApp.waitFor(() -> album.photoListBean != null);

        // the cell after the last photo adds photos
        MineFlow.tapRow(album.recyclerView, 0, R.id.item_photo_iv);
        // The picker intent the album started for a result is answered directly with a picked
        // file, as if the user had chosen it.
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, MineFlow.pickResult(MineFlow.picture("album.jpg")));
        TestApp.waitFor(() -> album.photos.size() == 1);
        assertEquals("添加相片成功", MineFlow.lastToast());
        Store.Photo stored = server.store().photos.get(0);
        // The stored path is passed as the failure message. The upload must land under "photo/"
        // with its file on the server.
        assertTrue(stored.imagePath, stored.imagePath.startsWith("photo/") && server.file(stored.imagePath) != null);
        // A new upload starts with verify "1".
        assertEquals("1", album.photos.get(0).getVerify());

        // once approved it can become the cover
        server.setPhotoVerify(stored.id, "2");
        // Changing the store does not update the screen, so a pull-to-refresh reloads the list.
        MineFlow.pullToRefresh(album.pullRefresh);
        TestApp.waitFor(() -> "2".equals(album.photos.get(0).getVerify()));
        PhotoActivity viewer = MineFlow.tapRowFor(album, album.recyclerView, 0, R.id.item_photo_iv, PhotoActivity.class);
        // An approved photo that is not yet the cover offers "set cover".
        assertEquals(View.VISIBLE, viewer.set_cover_tv.getVisibility());
        MineFlow.click(viewer.set_cover_tv);
        TestApp.waitFor(viewer::isFinishing);
        // The set-cover request marks the stored photo with level "1".
        assertEquals("1", stored.level);

        // Pausing and resuming makes the album fetch its list again, picking up the new level.
        albumCtl.pause().resume();
        TestApp.waitFor(() -> "1".equals(album.photos.get(0).getLevel()));
        PhotoActivity viewer2 = MineFlow.tapRowFor(album, album.recyclerView, 0, R.id.item_photo_iv, PhotoActivity.class);
        // A photo that is already the cover no longer offers the button.
        assertEquals(View.GONE, viewer2.set_cover_tv.getVisibility());
        MineFlow.click(viewer2.findViewById(R.id.iv_more));
        // Delete sits in the popup opened from the more icon.
        MineFlow.click(viewer2.photoPopup.getContentView().findViewById(R.id.delete_tv));
        TestApp.waitFor(viewer2::isFinishing);
        assertEquals("删除成功", MineFlow.lastToast());
        assertTrue(server.store().photos.isEmpty());
        albumCtl.pause().resume();
        TestApp.waitFor(() -> album.photos.isEmpty());
    }

    @Test
    public void anotherUsersPhotoBurnsAfterReading() {
        MineFlow.person(server, "3202", "1", "阿强");
        MineFlow.seed(server, db -> {
            for (String id : new String[]{"p1", "p2"}) {
                Store.Photo p = new Store.Photo();
                p.id = id;
                p.userId = "3201";
                p.imagePath = "photo/" + id + ".jpg";
                // verify "2" marks both photos approved, so the profile can show them.
                p.verify = "2";
                db.photos.add(p);
            }
        });
        NavigationActivity nav = MineFlow.launch("3202");
        UserHomeActivity.start(nav, "3201");
        UserHomeActivity home = TestApp.follow(nav, UserHomeActivity.class);
        TestApp.waitFor(() -> home.pagerAdapter != null);
        // Lays out the pager so that it creates its child pages before pageWithVeil walks them.
        MineFlow.layout(home.viewPager);

        // the first photo is open; the next one is veiled until pressed
        View veiled = pageWithVeil(home.viewPager);
        // Pressing the veil opens the full-screen photo viewer, photo_view_rl.
        MineFlow.click(veiled.findViewById(R.id.yue_hou_ly));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.photo_view_rl.getVisibility());
        MineFlow.layout(home.photo_vp);
        PhotoViewFragment second = (PhotoViewFragment) home.photoFragments.get(1);
        String photoId = second.photo.getPhotoId();
        second.photoView.performLongClick();
        // The long press only marks the photo read after a delay. Advancing the clock 4 seconds
        // lets that delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1", second.photo.getRead());

        // Back closes the viewer. The read report reaches the server asynchronously, hence the
        // final wait on readBy.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, home.photo_view_rl.getVisibility());
        Store.Photo burnt = server.store().photos.stream().filter(p -> p.id.equals(photoId)).findFirst().get();
        TestApp.waitFor(() -> burnt.readBy.contains("3202"));
    }

    /**
     * Only pages the pager has attached are searched. If none shows the veil, the test fails with
     * a clear message instead of a null.
     */
    private static View pageWithVeil(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.yue_hou_ll).getVisibility() == View.VISIBLE) return page;
        }
        throw new AssertionError("no veiled photo page");
    }
}
