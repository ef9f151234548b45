/*
 * Helpers the Me-area tests chain together: launch relaunches the app for a seeded user, passes
 * the splash screen and returns once the account is loaded, and openMe then switches to the Me tab
 * whose views the other helpers tap. Every tap helper runs the main looper afterwards, so posted
 * work and click debouncing settle before the next step. tapFor and tapRowFor build the activity
 * the started intent names, and fail when a different screen was started. Backend data is changed
 * through seed, which locks the server's store, and layout gives lists that no window measured a
 * size so their rows get bound.
 */
package com.jalvolin.xsh.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.view.toast.CustomToast;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** The path every job of the Me area starts on: a stored user, SplashActivity, then NavigationActivity. */
final class MineFlow {
    private MineFlow() {}

    /** Starts the app as userId and returns the main screen once the account answered. */
    static NavigationActivity launch(String userId) {
        // Called again within one test, as PeopleTest does after setVip, this starts over with a
        // fresh splash, so the account is fetched anew.
        TestApp.relaunch(userId);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen asynchronously, so an intent must be queued before
        // follow can build it.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NavigationActivity nav = TestApp.follow(splash, NavigationActivity.class);
        // Callers may open tabs that read the account only because this returns after
        // MFApplication.accountInfo is set.
        TestApp.waitFor(() -> MFApplication.accountInfo != null);
        return nav;
    }

    /** Taps the Me tab and waits until it shows the account. */
    static MineFragment openMe(NavigationActivity nav) {
        nav.my_ll.performClick();
        // The tab switch posts its fragment work; idling runs it before myFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment me = (MineFragment) nav.myFragment;
        // A non-empty name label shows the fragment has bound the fetched account to its views,
        // not merely received it.
        TestApp.waitFor(() -> me.accountInfo != null && me.mine_name_tv.getText().length() > 0);
        return me;
    }

    /**
     * A tap, then the main looper: ButterKnife's click listeners ignore every further tap until the
     * looper ran once, as between two real taps.
     */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of from and returns the activity that tap started. */
    static <T extends Activity> T tap(Activity from, int viewId, Class<T> next) {
        return tapFor(from, from.findViewById(viewId), next).get();
    }

    /** Taps view (shown by from) and returns the controller of the activity the tap started. */
    static <T extends Activity> ActivityController<T> tapFor(Activity from, android.view.View view, Class<T> next) {
        view.performClick();
        // some taps ask the stand-in first and start the screen from the answer
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, unlike the peek in the wait,
        // so later checks on from see only newer starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing the class name of the intent's component catches a tap that opened the wrong
        // screen.
        if (intent == null || !next.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + next.getSimpleName() + " but got " + intent);
        }
        // setup() creates, starts and resumes the activity with the intent that was actually
        // started, so its extras reach it.
        return Robolectric.buildActivity(next, intent).setup();
    }

    /** A view of the Me tab. */
    static android.view.View meView(NavigationActivity nav, int id) {
        return ((MineFragment) nav.myFragment).getView().findViewById(id);
    }

    /** A complete account with a profile picture, as every listed person has one. */
    static void person(com.jalvolin.xsh.backend.BackendServer server, String id, String sex, String nickName) {
        // The phone number is a fixed prefix plus the id, e.g. id 3501 gives 13800003501, so each
        // seeded person gets a distinct number.
        server.seedUser(id, "1380000" + id, sex, nickName, true);
        // The avatar key follows avatar/<id>.jpg, e.g. avatar/3501.jpg for 3501.
        seed(server, db -> db.users.get(id).avatar = "avatar/" + id + ".jpg");
    }

    /** Changes the stand-in's data while no request of the app is reading it. */
    static void seed(com.jalvolin.xsh.backend.BackendServer server, java.util.function.Consumer<com.jalvolin.xsh.backend.Store> change) {
        // Locking on the store object excludes only code that synchronizes on that same object.
        synchronized (server.store()) {
            change.accept(server.store());
        }
    }

    /** Measures and lays out a view that no window laid out yet (a popup's list, a pager). */
    static void layout(android.view.View v) {
        // Width is forced to 1080 and height capped at 1920, so a list measures to at most one
        // screen of rows and rows past that stay unbound.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        // Laying out at the measured height is what makes a RecyclerView create and bind its
        // visible view holders.
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row pos of a list (laid out first when nothing did). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int pos) {
        tapRow(list, pos, 0);
    }

    /** Taps the view childId of row pos (the row itself for 0). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int pos, int childId) {
        // A holder exists only for a bound row; layout runs once when the row is missing, so a row
        // beyond the first screen cannot be reached this way.
        if (list.findViewHolderForAdapterPosition(pos) == null) {
            layout(list);
        }
        // childId 0 means the row itself; Android resource ids are never 0, so it cannot clash
        // with a real child id.
        android.view.View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list of from and returns the activity that tap started. */
    static <T extends Activity> T tapRowFor(Activity from, androidx.recyclerview.widget.RecyclerView list, int pos, int childId, Class<T> next) {
        tapRow(list, pos, childId);
        // The row's click handler must start next from from; follow then builds that screen.
        return TestApp.follow(from, next);
    }

    /** A pull to refresh: the layout's own listener, as the gesture calls it. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            // A real pull calls the listener held in the private field mListener; reading it
            // reflectively triggers the same refresh without simulating touches.
            Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            // Refreshing is set before onRefresh so the layout is in the state a real pull leaves
            // while the listener runs.
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // If the field cannot be read the test fails instead of silently skipping the refresh.
            throw new AssertionError(e);
        }
    }

    /** Scrolls a list to its end, which binds the load-more row and so asks for the next page. */
    static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling after the scroll lets the last row bind and run the page request it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        // Reads the text of the last CustomToast shown; the empty string means no toast yet, which
        // tests wait on.
        return Toaster.lastToast == null ? "" : ((CustomToast) Toaster.lastToast).textView.getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small JPEG as the picker would leave it on disk. */
    static File picture(String name) throws Exception {
        // The file goes into the app's cache directory, and a second call with the same name
        // overwrites it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8x8 bitmap compressed at quality 90 gives a real but small JPEG, whose byte length
        // the avatar test compares with the upload.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** What PictureSelector hands back for one picked (cropped and compressed) picture. */
    static Intent pickResult(File file) {
        LocalMedia media = new LocalMedia();
        // Path, crop path and compress path all name the one file, so whichever path the app reads
        // after a crop-and-compress pick, it uploads these same bytes.
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setCut(true);
        media.setCutPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        // putIntentResult wraps the one-item list into the result Intent the app reads as the
        // picker's answer.
        return PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media)));
    }
}
