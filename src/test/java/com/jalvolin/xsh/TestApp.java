package com.jalvolin.xsh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend stand-in, the app's settings, and waiting on the main looper. */
public final class TestApp {
    private TestApp() {}

    /** Starts the backend stand-in and points the app's baseUrl setting at it. */
    public static BackendServer backend() {
        // screens of earlier tests in this JVM stay registered on the default bus: each test starts a new one
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BackendServer server = BackendServer.start();
        SPUtils.putDefault("baseUrl", server.baseUrl());
        RetrofitHttpUtil.apiService = null;
        return server;
    }

    /** A later launch: consent (and a user) stored, then the Application starts again. */
    public static void relaunch(String userId) {
        SPUtils.putDefault("user_private_agree", "is_agree");
        if (userId != null) {
            SPUtils.putDefault("userId", userId);
        }
        ((MFApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
