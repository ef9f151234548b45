/*
 * Checks what happens when the push library reports a clicked notification while the app is
 * running as u1, with u2 seeded as the chat partner. The running helper fills the ActivityManager
 * process list with the app's own package, so the receiver sees its process as alive. One test
 * sends a click through RongPushClient and reads the started intents back, newest first: the chat
 * with the target id and title, then the main screen. The other test calls MFNotificationReceiver
 * directly with a push that carries data and expects the splash screen as the newest start.
 */
package com.jalvolin.xsh.party;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.message.MFNotificationReceiver;
import com.jalvolin.xsh.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A clicked IM push reaches the app's push receiver, which opens the main screen and the chat on top of it. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        server.seedUser("u1", "13800000001", "1", "我", true);
        server.seedUser("u2", "13800000002", "2", "小美", true);
        // Restarts the app signed in as u1 before each test.
        TestApp.relaunch("u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** On a device the receiver runs inside the app's own process, so the process list names it. */
    private static Application running() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.processName = app.getPackageName();
        // A single process entry named after the package stands for the running app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
        return app;
    }

    @Test
    public void clickedChatPushOpensTheChatOverTheMainScreen() {
        Application app = running();

        PushNotificationMessage push = new PushNotificationMessage();
        push.setConversationType(RongPushClient.ConversationType.PRIVATE);
        push.setTargetId("u2");
        push.setTargetUserName("小美");
        // The click travels through the push library's broadcast to the app's receiver; idling the
        // main looper lets it run.
        RongPushClient.sendNotificationClicked(app, PushType.RONG, push);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowApplication shadow = shadowOf(app);   // started intents come back newest first
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("targetId"));
        assertEquals("小美", chat.getStringExtra("title"));
        // The main screen is the older start, so it comes second; the chat sits above it.
        assertEquals(NavigationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Building the chat from the delivered intent shows that it reads targetId from the
        // extras.
        assertEquals("u2", Robolectric.buildActivity(ConversationActivity.class, chat).setup().get().targetId);
    }

    @Test
    public void clickedPushWithDataWhileRunningIsLeftToThePushLibrary() {
        Application app = running();
        PushNotificationMessage push = new PushNotificationMessage();
        push.setTargetId("u2");
        push.setPushData("{}");
        // With push data set and the app running, the newest start is the splash screen rather
        // than a chat.
        new MFNotificationReceiver().onReceive(app, new Intent(RongPushClient.ACTION_NOTIFICATION_MESSAGE_CLICKED)
                .putExtra(RongPushClient.EXTRA_MESSAGE, push));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
