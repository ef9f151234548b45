/*
 * Seeds one woman and one man, enters tourist mode from the login splash and picks the male row in
 * the popup. The tourist screen must receive sex "1" and list only the seeded woman, and tapping
 * her row opens LoginActivity with loginFlag 1.
 */
package com.jalvolin.xsh.login;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.activity.login.TouristActivity;
import com.jalvolin.xsh.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browse as a tourist; a man sees the women the stand-in has, and a tap asks him to log in. */
@RunWith(RobolectricTestRunner.class)
public class TouristTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void touristSeesTheOtherSexAndATapLeadsToLogin() {
        // Seeded with sex 2 and 1; a male tourist must see only the sex-2 user, so a list size of
        // 1 rules out 小刚.
        server.seedUser("801", "13800000011", "2", "小红", true);
        server.seedUser("802", "13800000012", "1", "小刚", true);
        LoginSplashActivity splash = LoginFlow.openLoginSplash();
        LoginFlow.click(splash.findViewById(R.id.tourist_ly));
        LoginFlow.click(splash.touristPopup.getContentView().findViewById(R.id.sex_male_rl));
        // The start is waited for rather than assumed to follow the tap at once.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        TouristActivity tourist = TestApp.follow(splash, TouristActivity.class);
        assertEquals("1", tourist.getIntent().getStringExtra("sex"));

        // Waiting for any row and then asserting exactly one catches a list that also held the
        // man.
        TestApp.waitFor(() -> tourist.adapter.getData().size() > 0);
        assertEquals(1, tourist.adapter.getData().size());
        assertEquals("小红", tourist.adapter.getData().get(0).getNickName());

        LoginFlow.clickRow(tourist, tourist.recyclerView, 0);
        LoginActivity login = TestApp.follow(tourist, LoginActivity.class);
        assertEquals(1, login.loginFlag);
    }
}
