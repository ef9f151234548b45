/*
 * Builds the party screens that have no list and checks they open. It then adds a PartyFragment to
 * one of them and checks three things: the fragment is registered on the default EventBus while
 * attached, it takes a "RONG_PUSH" post without an error escaping, and it is unregistered once
 * removed. The backend is seeded and stopped inside the one test.
 */
package com.jalvolin.xsh.party;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The party screens without a list open as the host starts them; the party tab hosts its view and its events. */
@RunWith(RobolectricTestRunner.class)
public class PartyScreensTest {
    @Test
    public void layoutOnlyScreensAndThePartyTabOpen() {
        BackendServer server = TestApp.backend();
        server.seedUser("u1", "13800000001", "1", "我", true);
        TestApp.relaunch("u1");
        assertNotNull(Robolectric.buildActivity(PartAddLocationActivity.class).setup().get().getWindow().getDecorView());
        PartPublicActivity host = Robolectric.buildActivity(PartPublicActivity.class).setup().get();
        assertNotNull(host.findViewById(R.id.titleBar));

        PartyFragment tab = new PartyFragment();
        // commitNow attaches the fragment at once, so its registration can be checked on the very
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(tab));
        // Posted while the fragment is registered, so its handler runs, and the test fails if that
        // throws.
        EventBus.getDefault().post(new EventMessage<>("RONG_PUSH"));
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // Removing with commitNow runs the fragment's teardown at once, before the registration is
        // checked again.
        assertFalse(EventBus.getDefault().isRegistered(tab));
        server.stop();
    }
}
