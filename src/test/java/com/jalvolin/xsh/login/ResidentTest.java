/*
 * Opens ResidentActivity with one city passed in the str extra, picks a province on the left list,
 * taps four cities on the right and confirms. The test registers itself on the default EventBus
 * before the screen is built and unregisters in tearDown, so onEventMessage captures the resident
 * post that sure_tv sends with the cities joined by slashes.
 */
package com.jalvolin.xsh.login;

import android.content.Intent;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.login.ResidentActivity;
import com.jalvolin.xsh.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick up to four cities of residence (no button starts the screen; the host does). */
@RunWith(RobolectricTestRunner.class)
public class ResidentTest {
    /**
     * Set only by onEventMessage; it stays null if no event tagged resident arrives.
     */
    private String posted;

    @Subscribe
    public void onEventMessage(EventMessage event) {
        if ("resident".equals(event.getTag())) {
            // Events with other tags are ignored; the resident payload is cast to String.
            posted = (String) event.getObj();
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void picksAtMostFourCitiesAndPostsThem() {
        TestApp.relaunch(null);
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentActivity.class).putExtra("str", "北京");
        ResidentActivity resident = Robolectric.buildActivity(ResidentActivity.class, intent).setup().get();
        // The extra seeds the selection, so one of the four slots is taken before any tap.
        assertEquals(Arrays.asList("北京"), resident.selectedList);

        LoginFlow.clickRow(resident, resident.left_rlv, 2);
        assertEquals("广东", resident.provinceAdapter.getItem(resident.provincePosition).getName());
        for (int i = 0; i < 4; i++) {
            // With 北京 already selected, the first three taps bring the list to four and the fourth
            // is refused with the toast, so only three cities of this province end up selected.
            LoginFlow.clickRow(resident, resident.right_rlv, i);
        }
        assertTrue(LoginFlow.toasted("最多选择4个"));
        assertEquals(Arrays.asList("北京", "广州", "深圳", "珠海"), resident.selectedList);

        LoginFlow.click(resident.findViewById(R.id.sure_tv));
        assertEquals("北京/广州/深圳/珠海", posted);
        assertTrue(resident.isFinishing());
    }
}
