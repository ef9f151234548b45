/*
 * Shared helpers for the home-area tests: seeding users and posts into the BackendServer store,
 * launching the app through SplashActivity as a given user, and reaching rows, dialogs and tabs
 * under Robolectric. Every store mutation runs inside synchronized(server.store()), because the
 * server reads the same objects on another thread. UI helpers drain the main looper after a click,
 * so posted work has run before the caller asserts.
 */
package com.jalvolin.xsh.home;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.NewHomeFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** What the home-area job tests share: accounts, the app's start with a logged-in user, list rows. */
final class HomeFlow {
    /**
     * The user id that the tests pass to start as the logged-in account.
     */
    static final String ME = "20001";

    private HomeFlow() {}

    /** A complete account (birthday 1998-01-01); sex "1" man, "2" woman. */
    static Store.User user(BackendServer server, String id, String sex, String nickName) {
        // The phone number is "1380000" followed by the id minus its first character; for example,
        // "20001" gives "13800000001". An empty id would make substring throw.
        Store.User u = server.seedUser(id, "1380000" + id.substring(1), sex, nickName, true);
        synchronized (server.store()) {
            u.avatar = "avatar/" + id + ".png";
        }
        return u;
    }

    /** A post stored by the stand-in, made the newest one so far (posts seeded in one millisecond keep their order). */
    static Store.Post post(BackendServer server, String userId, String topic, String content, String... images) {
        Store.Post p = server.seedPost(userId, topic, content, images);
        synchronized (server.store()) {
            // Each post is pushed later by one second per unit of its numeric id. Posts 5 and 6
            // seeded in the same millisecond therefore differ by 1000 ms, and the higher id sorts
            // as newer. A non-numeric id throws NumberFormatException.
            p.created = System.currentTimeMillis() + 1000L * Integer.parseInt(p.id);
        }
        return p;
    }

    /** Splash with consent and the stored user, then the main screen it opens. */
    static NavigationActivity start(String userId) {
        // The relaunch runs before the splash is built, so the splash starts from this user's
        // state.
        TestApp.relaunch(userId);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has started its next activity. follow then builds that activity
        // and returns it as a NavigationActivity.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return TestApp.follow(splash, NavigationActivity.class);
    }

    /** Like TestApp.follow, but keeps the controller (to destroy the screen later). */
    static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(
            android.app.Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or a different activity was, naming what was found. The
        // null check comes first so getComponent is never called on a null intent.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // setup drives create, start and resume. Returning the controller lets a test pause, stop
        // and destroy the screen later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The 最新 tab's list, loaded. */
    static HomeNewestFragment newestTab(NavigationActivity nav, int rows) {
        // Index 1 of NewHomeFragment.fragments is the newest tab. The wait below requires exactly
        // rows items.
        HomeNewestFragment newest = (HomeNewestFragment) homeTab(nav).fragments.get(1);
        TestApp.waitFor(() -> newest.newsAdapter.getData().size() == rows);
        return newest;
    }

    static NewHomeFragment homeTab(NavigationActivity nav) {
        // Clicking the bottom home button and then idling lets NavigationActivity commit and show
        // homeFragment before the field is read.
        nav.home_ll.performClick();
        idle();
        return (NewHomeFragment) nav.homeFragment;
    }

    /** A dialog now on screen whose texts contain the given text, or null. */
    static android.app.Dialog dialogWith(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are considered. The text is gathered from the whole
            // decor-view tree, so a match can be any substring of any TextView.
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Builds a depth-first concatenation of every TextView's text in child order, one per line.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling 50 ms of looper time lets the RecyclerView run its posted scroll and layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        // This is the fallback when the row is still unbound, for example when the list was never
        // laid out. A fixed 1080x1920 measure and layout forces rows to be created before the
        // second lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /** A child view of a row, clicked. */
    static void click(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // An id of 0 means the row itself is clicked.
        View child = id == 0 ? row : row.findViewById(id);
        child.performClick();
        idle();
    }
}
