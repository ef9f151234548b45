/*
 * Shared steps for the meet tests. Seed users with person before calling launch. launch resets the
 * app's static state and starts the app from SplashActivity, following it into NavigationActivity.
 * meetHome then waits for that screen's meet tab to build its three pages. row, lastToast and idle
 * give later assertions bound rows, the last toast text and a drained main looper.
 */
package com.jalvolin.xsh.meet;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.view.toast.CustomToast;
import com.jalvolin.xsh.view.toast.Toaster;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The meet tab's start: the app from SplashActivity to NavigationActivity, whose default tab is meet. */
final class MeetFlow {
    private MeetFlow() {}

    /** A completed account with an avatar, as the lists show it. */
    static Store.User person(BackendServer server, String id, String sex, String name) {
        // The phone is "139" plus eight zero-padded digits taken from the id's hash. For "m1" the
        // hash is 3428, so the phone is "13900003428". The same id always yields the same phone.
        Store.User u = server.seedUser(id, "139" + String.format("%08d", Math.abs(id.hashCode()) % 100_000_000), sex, name, true);
        u.avatar = "avatar/" + id + ".jpg";
        return u;
    }

    /** The logged-in user's next launch, with the app's in-memory state as a fresh process has it. */
    static NavigationActivity launch(String userId) {
        // These statics outlive a single test in the same JVM, so they are reset to the values a
        // fresh process starts with.
        MFApplication.cityId = "0";
        MFApplication.screenWidth = 0;
        MFApplication.screenHeight = 0;
        MFApplication.currentCityId = "";
        MFApplication.currentCity = "";
        TestApp.relaunch(userId);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Following is only possible once the splash screen has started its next activity, which
        // happens asynchronously.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return TestApp.follow(splash, NavigationActivity.class);
    }

    /** The meet tab once the account answer built its pages. */
    static MeetHomeFragment meetHome(NavigationActivity nav) {
        // Three pages is the count the tests index into (0 to 2). Casting before this holds could
        // fail or see an empty list.
        TestApp.waitFor(() -> nav.meetFragment instanceof MeetHomeFragment
                && ((MeetHomeFragment) nav.meetFragment).fragments.size() == 3);
        return (MeetHomeFragment) nav.meetFragment;
    }

    /** The row view at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled first and then polled until the holder exists.
        list.scrollToPosition(position);
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String lastToast() {
        // Returns "" when no toast has been shown, so string comparisons never hit a null.
        return Toaster.lastToast == null ? "" : ((CustomToast) Toaster.lastToast).textView.getText().toString();
    }

    static void idle() {
        // Runs every task already posted to the main looper, so click handlers and UI updates
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
