/*
 * Covers opening a post's pictures full-screen from a newest-list row, opening the agreement and
 * privacy pages from settings in WebViewActivity, and opening one's own album in PhotoViewActivity
 * by intent. The first test walks from the newest tab to NewImageActivity and back, then through
 * the Mine tab to SettingActivity and both web pages. The second test seeds two photos for ME and
 * builds the album directly once the account info has loaded.
 */
package com.jalvolin.xsh.home;

import android.content.Intent;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.mine.PhotoViewActivity;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.PhotoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's pictures full-screen, and the agreement and privacy pages in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndWebTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        HomeFlow.user(server, "20002", "2", "小雨");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picturesOpenFullScreenAndPagesOpenInTheApp() {
        HomeFlow.post(server, "20002", "", "两张照片", "news/1.jpg", "news/2.jpg");
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        HomeNewestFragment newest = HomeFlow.newestTab(nav, 1);
        // Tapping item2_iv opens the viewer already on index 1 of the two pictures.
        HomeFlow.row(newest.recyclerView, 1).findViewById(R.id.item2_iv).performClick();
        NewImageActivity pictures = TestApp.follow(nav, NewImageActivity.class);
        assertEquals(2, pictures.fragments.size());
        assertEquals(1, pictures.viewPager.getCurrentItem());
        // Each PhotoFragment receives its picture URL under the "imgUrl" argument, and the second
        // one ends with the second seeded path.
        assertTrue(((PhotoFragment) pictures.fragments.get(1)).getArguments().getString("imgUrl").endsWith("news/2.jpg"));
        pictures.viewPager.setCurrentItem(0);
        pictures.iv_back.performClick();
        assertTrue(pictures.isFinishing());

        // Settings is reached through the Mine tab's settings icon.
        nav.my_ll.performClick();
        HomeFlow.idle();
        nav.myFragment.getView().findViewById(R.id.ic_my_set).performClick();
        SettingActivity settings = TestApp.follow(nav, SettingActivity.class);
        settings.findViewById(R.id.protocol_ll).performClick();
        WebViewActivity agreement = TestApp.follow(settings, WebViewActivity.class);
        // Each page loads the URL that MFApplication returns for it, and the agreement screen's
        // title is set as well.
        assertEquals(MFApplication.getProtocolUrl(), shadowOf(agreement.webView).getLastLoadedUrl());
        assertEquals("用户协议", agreement.title);
        // SettingActivity stays in place after starting the agreement page, so its privacy entry
        // can be clicked next.
        settings.findViewById(R.id.constraint_ll).performClick();
        WebViewActivity privacy = TestApp.follow(settings, WebViewActivity.class);
        assertEquals(MFApplication.getPrivacyUrl(), shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void ownAlbumOpensFullScreenByIntent() {
        synchronized (server.store()) {
            // Two photos are seeded for ME with verify "2", and both are expected as pages in the
            // album.
            for (String id : new String[]{"30001", "30002"}) {
                Store.Photo photo = new Store.Photo();
                photo.id = id;
                photo.userId = HomeFlow.ME;
                photo.imagePath = "photo/" + id + ".jpg";
                photo.verify = "2";
                server.store().photos.add(photo);
            }
        }
        NavigationActivity nav = HomeFlow.start(HomeFlow.ME);
        // The album with is_user set is built only after MFApplication.accountInfo has loaded.
        TestApp.waitFor(() -> MFApplication.accountInfo != null);
        PhotoViewActivity album = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent(nav, PhotoViewActivity.class).putExtra("is_user", true)).setup().get();
        // The title is "图片" followed by the 1-based page number, and it updates when the page
        // changes.
        assertEquals("图片1", album.tv_title.getText().toString());
        assertEquals(2, album.fragments.size());
        album.viewPager.setCurrentItem(1);
        assertEquals("图片2", album.tv_title.getText().toString());
    }
}
