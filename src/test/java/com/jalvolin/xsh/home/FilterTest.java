/*
 * Robolectric tests for the home feed's filter panel: pick age, verified and purpose options and a
 * roaming city, confirm, and then check which posts remain and which params the feed sent. setUp
 * seeds one matching user with verify, city and purpose set and one user in the same city without
 * them, each with one post. A filter leaves one post, and a reset brings both back. openFilter
 * starts the app, waits for both posts and opens the panel. The roaming city is picked in
 * LocationRoamingActivity, whose popup picker writes the city back to the panel.
 */
package com.jalvolin.xsh.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.LocationRoamingActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Age, verified, purpose and a roaming city set in the filter reload the feed with them. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        HomeFlow.user(server, HomeFlow.ME, "1", "阿杰");
        Store.User match = HomeFlow.user(server, "20002", "2", "小雨");
        Store.User young = HomeFlow.user(server, "20003", "2", "晴天");
        // Fields are changed while holding the store's lock, because the store is shared with the
        // server's own handling.
        synchronized (server.store()) {
            match.verify = "2";
            match.cityId = "440300";
            match.purpose = "认识新朋友";
            // Same city as the match but no verify or purpose, so the verified and purpose options
            // alone are enough to exclude this user.
            young.birthDay = "2006-06-01";
            young.cityId = "440300";
        }
        HomeFlow.post(server, "20002", "", "深圳的周末", "news/a.jpg");
        HomeFlow.post(server, "20003", "", "新来的", "news/b.jpg");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home tab's feed with its two posts, and the filter panel opened over it. */
    private static NewHomeFragment openFilter() {
        NewHomeFragment home = HomeFlow.homeTab(HomeFlow.start(HomeFlow.ME));
        NewHomePageFragment feed = (NewHomePageFragment) home.fragments.get(0);
        // Both seeded posts must be listed before the filter opens, so later counts reflect the
        // filter.
        TestApp.waitFor(() -> feed.adapter.getData().size() == 2);
        home.filter_ll.performClick();
        HomeFlow.idle();
        return home;
    }

    @Test
    public void filterWithRoamingCityReloadsFeedWithItsParameters() {
        NewHomeFragment home = openFilter();
        NavigationActivity nav = (NavigationActivity) home.getActivity();
        NewHomePageFragment feed = (NewHomePageFragment) home.fragments.get(0);
        View panel = home.filterPouWin.getContentView();
        // These positions map to the params checked below: age item 1 sends "26|34", verify item 0
        // sends realVerify "1", and purpose item 1 sends the seeded purpose.
        HomeFlow.click(panel.findViewById(R.id.age_rlv), 1, 0);
        HomeFlow.click(panel.findViewById(R.id.verify_rlv), 0, 0);
        HomeFlow.click(panel.findViewById(R.id.purpose_rlv), 1, 0);

        panel.findViewById(R.id.filter_city_ll).performClick();
        LocationRoamingActivity roaming = TestApp.follow(nav, LocationRoamingActivity.class);
        roaming.findViewById(R.id.add_tv).performClick();
        HomeFlow.idle();
        // Indexes are looked up by name, so the selection does not depend on list order. The third
        // picker column is left at 0.
        int province = roaming.locationPopup.provinceNames.indexOf("广东");
        int city = roaming.locationPopup.cityNames.get(province).indexOf("深圳");
        roaming.locationPopup.cityPicker.setCurrentItems(province, city, 0);
        roaming.locationPopup.getContentView().findViewById(R.id.pop_save_tv).performClick();
        HomeFlow.idle();
        // Saving closes the roaming screen and writes the chosen name into the panel's city field.
        assertTrue(roaming.isFinishing());
        assertEquals("深圳", home.filterPouWin.city);

        panel.findViewById(R.id.sure_tv).performClick();
        // Only the match passes every filter.
        TestApp.waitFor(() -> feed.adapter.getData().size() == 1);
        assertEquals("20002", feed.adapter.getData().get(0).getOppositeId());
        assertEquals("26|34", feed.params.get("age"));
        // The city is sent as its id, the same value seeded as the match's cityId.
        assertEquals("440300", feed.params.get("cityId"));
        assertEquals("1", feed.params.get("realVerify"));
        assertEquals("认识新朋友", feed.params.get("purpose"));

        // another city, then reset: the filter goes back to the city it was opened with, and the
        // cleared age, verified and purpose are no longer sent
        home.filter_ll.performClick();
        // The panel is reopened, and its content view is read again rather than reused from
        // before.
        HomeFlow.idle();
        View again = home.filterPouWin.getContentView();
        again.findViewById(R.id.filter_city_ll).performClick();
        LocationRoamingActivity roaming2 = TestApp.follow(nav, LocationRoamingActivity.class);
        roaming2.findViewById(R.id.add_tv).performClick();
        HomeFlow.idle();
        int zhejiang = roaming2.locationPopup.provinceNames.indexOf("浙江");
        roaming2.locationPopup.cityPicker.setCurrentItems(zhejiang, roaming2.locationPopup.cityNames.get(zhejiang).indexOf("杭州"), 0);
        roaming2.locationPopup.getContentView().findViewById(R.id.pop_save_tv).performClick();
        HomeFlow.idle();
        assertEquals("杭州", home.filterPouWin.city);
        again.findViewById(R.id.clear_ll).performClick();
        assertEquals("深圳", home.filterPouWin.city);
        again.findViewById(R.id.sure_tv).performClick();
        // Without age, verify and purpose, both users in the kept city come back, and only cityId
        // is still sent.
        TestApp.waitFor(() -> feed.adapter.getData().size() == 2);
        assertEquals("440300", feed.params.get("cityId"));
        assertNull(feed.params.get("age"));
        assertNull(feed.params.get("realVerify"));
    }

    @Test
    public void youngestAgeBucketShowsA22YearOld() {
        synchronized (server.store()) {
            // The birthday is computed from today's date, so the age is exactly 22 whenever the
            // test runs.
            server.store().users.get("20003").birthDay = java.time.LocalDate.now().minusYears(22).toString();
        }
        NewHomeFragment home = openFilter();
        NewHomePageFragment feed = (NewHomePageFragment) home.fragments.get(0);
        View panel = home.filterPouWin.getContentView();
        // Age item 0 is the youngest bucket. Only user 20003 is expected to pass it.
        HomeFlow.click(panel.findViewById(R.id.age_rlv), 0, 0);
        panel.findViewById(R.id.sure_tv).performClick();
        TestApp.waitFor(() -> feed.adapter.getData().size() == 1);
        assertEquals("20003", feed.adapter.getData().get(0).getOppositeId());
    }
}
