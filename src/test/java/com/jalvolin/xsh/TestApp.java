/*
 * Holds the setup the Robolectric tests share. Robolectric reuses a sandbox's loaded classes
 * across tests, so the app's static fields, the default EventBus, the IM library's singletons and
 * Rx worker threads outlive a test. backend() brings them back to a known state before starting a
 * new BackendServer and pointing the app at it. The other helpers pump the main looper until
 * background work has shown its effect, and pick out dialogs and started activities.
 */
package com.jalvolin.xsh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.application.MySDK;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.OSSUpload;
import com.jalvolin.xsh.utils.RongCloudAppContext;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.utils.UploadOOSUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend stand-in, the app's settings, and waiting on the main looper. */
public final class TestApp {
    private TestApp() {}

    /** Process-wide fields as the first test of this JVM found them. */
    private static final Map<Field, Object> FIRST = new HashMap<>();

    /**
     * Starts the backend stand-in and points the app's baseUrl setting at it. Earlier tests' screens stay alive in
     * this JVM with their Rx timers and bus registrations, and the app's statics keep their values: both are reset.
     */
    public static BackendServer backend() {
        // stopping the schedulers interrupts earlier tests' requests; their answers are handled before the reset
        Schedulers.shutdown();
        // Waits until this sandbox's old Rx cached worker threads have ended before restarting, so
        // none is still running while the statics are reset.
        waitFor(() -> sandboxThreads().noneMatch(e -> e.getKey().getName().startsWith("RxCachedThreadScheduler")));
        Schedulers.start();
        try {
            // Nulling the default instance makes the next EventBus.getDefault() build a new bus
            // without earlier screens' subscribers.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (Class<?> type : new Class<?>[] {MFApplication.class, MySDK.class, AppUtils.class, OSSUpload.class,
                    Toaster.class, UploadOOSUtils.class}) {
                for (Field f : type.getDeclaredFields()) {
                    // Only non-final statics can be written back. Context-typed ones are skipped
                    // so that an earlier test's Context is never restored.
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && !Context.class.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        if (!FIRST.containsKey(f)) {
                            FIRST.put(f, f.get(null));
                        }
                        f.set(null, FIRST.get(f));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test instead of leaving a half-reset
            // state.
            throw new AssertionError(e);
        }
        RongIMClient.reset();
        RongUserInfoManager.getInstance().reset();
        UnReadMessageManager.getInstance().reset();
        RongConfigCenter.reset();
        RouteUtils.reset();
        // the IM listeners a process registers once (RongCloudAppHolder), registered again for this test's app
        new RongCloudAppContext();
        RongCloudAppContext.RongCloudAppHolder.instance.appContext = MFApplication.context;
        BackendServer server = BackendServer.start();
        SPUtils.putDefault("baseUrl", server.baseUrl());
        // Cleared after baseUrl is set, so a service held from an earlier test is not kept
        // alongside the new address.
        RetrofitHttpUtil.apiService = null;
        return server;
    }

    /** A later launch: consent (and a user) stored, then the Application starts again. */
    public static void relaunch(String userId) {
        // Writes the settings a consented, logged-in launch would find; a null userId stores only
        // consent.
        SPUtils.putDefault("user_private_agree", "is_agree");
        if (userId != null) {
            SPUtils.putDefault("userId", userId);
        }
        ((MFApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 30 second deadline: with the 20 ms sleep below, that is at most about 1500 rounds.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks that other threads posted to the main looper; without this, a
            // condition waiting on delivery to the UI thread would never become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs whatever was posted together with the change that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until none of this sandbox's threads is running a request (the screens load in parallel). */
    public static void settle() {
        // A thread counts as busy while okhttp3.RealCall is on its stack.
        waitFor(() -> sandboxThreads().noneMatch(e -> Arrays.stream(e.getValue())
                .anyMatch(f -> f.getClassName().equals("okhttp3.RealCall"))));
    }

    /** This sandbox's threads with their stacks (threads of other sandboxes have their own copy of the app). */
    private static Stream<Map.Entry<Thread, StackTraceElement[]>> sandboxThreads() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey().getContextClassLoader() == TestApp.class.getClassLoader());
    }

    /** The content view of the newest showing dialog that holds the view id (a loading dialog may come later), or null. */
    public static View dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Closed dialogs and dialogs without a window are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView().findViewById(id) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The next activity the given one started, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second follow from the same activity
        // sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() creates, starts and resumes the activity with the started intent, so its extras
        // arrive.
        return controller.setup().get();
    }
}
