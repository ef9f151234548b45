/*
 * Drives the app's screens the way the publish tests need: starting as a stored user, opening the
 * "+" menu, answering the picture picker with generated files, tapping RecyclerView rows and
 * reading texts from lists, toasts and dialogs. Most helpers end with idle(), which runs what the
 * taps queued on the main looper, so callers can assert right after. The row helpers go through
 * holder(), which lays a list out at a fixed size before looking a row up. The picker helpers
 * consume the activity's queue of started intents.
 */
package com.jalvolin.xsh.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.view.toast.CustomToast;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The steps the publish jobs share: the app's start, the "+" menu, the picture picker, lists and dialogs. */
final class PublishFlows {
    private PublishFlows() {}

    /** Grants the permissions the picker and camera ask for. */
    static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric then reports these permissions as granted, so the app's checks pass without
        // a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A registered user with a complete profile and an avatar, as the lists show them. */
    static Store.User user(BackendServer server, String id, String phone, String sex, String nickName) {
        Store.User u = server.seedUser(id, phone, sex, nickName, true);
        u.avatar = "avatar/202401/01/" + id + ".jpg";
        return u;
    }

    /** The app's start for a stored user: splash, then the main screen once it has the user and the loading data. */
    static NavigationActivity start(String userId) {
        // These statics outlive one start. A test that starts twice, as ReleaseActiveTest does for
        // two users, would otherwise pass the wait below at once on the first user's account and
        // token.
        MFApplication.accountInfo = null;
        MFApplication.token = MFApplication.topic = "";
        TestApp.relaunch(userId);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent in the queue, unlike getNextStartedActivity, which removes it.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NavigationActivity nav = TestApp.follow(splash, NavigationActivity.class);
        TestApp.waitFor(() -> MFApplication.accountInfo != null && !MFApplication.token.isEmpty());
        return nav;
    }

    /**
     * The dating-activity list (HomeActiveFragment): no screen of this code creates it, so it is hosted
     * in a plain activity of its own.
     */
    static HomeActiveFragment activityList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeActiveFragment fragment = new HomeActiveFragment();
        // commitNow attaches the fragment synchronously under the activity's content frame; idle
        // then runs what its creation posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The texts of the posts the home tab's first feed (遇见) holds. */
    static List<String> homeFeed(FragmentActivity nav) {
        List<String> out = new ArrayList<>();
        for (Fragment f : all(nav.getSupportFragmentManager(), new ArrayList<>())) {
            if (f instanceof NewHomePageFragment && ((NewHomePageFragment) f).type.isEmpty()) {
                for (ListBean b : ((NewHomePageFragment) f).adapter.getData()) out.add(b.getContent());
            }
        }
        return out;
    }

    private static List<Fragment> all(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are walked further.
            if (f.isAdded()) all(f.getChildFragmentManager(), out);
        }
        return out;
    }

    /** The texts of the posts a list of posts holds. */
    static List<String> contents(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Every item is cast to ListBean, so an adapter holding another bean type fails with
        // ClassCastException.
        for (Object b : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((ListBean) b).getContent());
        return out;
    }

    /** The "+" button, then one row of its menu (activity_ll, news_ll, photo_ll). */
    static void plusMenu(NavigationActivity nav, int rowId) {
        nav.icon_commone_.performClick();
        // The popup is built by the click above, and its rows are looked up in its own content
        // view, not the activity's.
        nav.releasePopup.getContentView().findViewById(rowId).performClick();
        idle();
    }

    /** Lays the list out and taps the item at the adapter position (headers included). */
    static void clickItem(RecyclerView rv, int position) {
        holder(rv, position).itemView.performClick();
        idle();
    }

    /** Lays the list out and taps the child view of the item at the adapter position. */
    static void clickChild(RecyclerView rv, int position, int viewId) {
        holder(rv, position).itemView.findViewById(viewId).performClick();
        idle();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Rows exist only once laid out. A row outside the 4000-pixel-high window is brought in by
        // scrolling and laying out again.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            rv.scrollToPosition(position);
            layout(rv);
            h = rv.findViewHolderForAdapterPosition(position);
        }
        if (h == null) {
            // The message carries the item count, the size and the attached state, which tell
            // apart an empty list, an unmeasured one and one not on screen.
            throw new AssertionError("no item " + position + " of " + (rv.getAdapter() == null ? "no adapter" : rv.getAdapter().getItemCount())
                    + " in " + rv.getWidth() + "x" + rv.getHeight() + " attached=" + rv.isAttachedToWindow());
        }
        return h;
    }

    static void layout(RecyclerView rv) {
        idle();
        // Under Robolectric a view keeps a zero size unless measured, and a RecyclerView of zero
        // height binds no rows. An exact 1080 by 4000 gives room for many rows at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted clicks, callbacks and fragment
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picture picker the activity opened last with the given files, as PictureSelector does. */
    static void pick(Activity activity, File... files) {
        pick(activity, "image/jpeg", files);
    }

    /** As pick, with the media type the picker reports (e.g. "video/mp4"). */
    static void pick(Activity activity, String mimeType, File... files) {
        Intent request = null;
        // Drains the queue of started activities and keeps the last one. The earlier intents are
        // consumed and cannot be read later.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) request = i;
        // Only an intent aimed at a class under com.luck.picture.lib. in this app's package
        // counts. Anything else fails, with the intent in the message.
        if (request == null || !request.getComponent().getPackageName().equals(activity.getPackageName())
                || !request.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
            throw new AssertionError("no picture picker opened: " + request);
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The same path is given as the plain path and the Android Q path, so whichever the
            // app reads points at the file.
            m.setAndroidQToPath(f.getPath());
            m.setMimeType(mimeType);
            picked.add(m);
        }
        // Delivers RESULT_OK with the picker's own result extras to the activity's
        // onActivityResult for that request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /** A small JPEG in the app's cache folder. */
    static File photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap of one colour, compressed as JPEG at quality 90. A second call with the
        // same name overwrites the file.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The text of the last toast the app showed (its own Toaster), or null. */
    static String lastToast() {
        // Null both when nothing was shown and when the last toast is not a CustomToast.
        return Toaster.lastToast instanceof CustomToast ? ((CustomToast) Toaster.lastToast).textView.getText().toString() : null;
    }

    /** Every text the view tree shows, joined by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Depth first, a TextView before any later siblings. For example, a dialog with title "A"
        // and button "OK" gives "A|OK|". Buttons and EditTexts count, being TextViews.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    static String dialogTexts() {
        StringBuilder sb = new StringBuilder();
        // Goes through every dialog Robolectric recorded and joins the texts of those still
        // showing, in the order they were shown. With none showing, the result is empty.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
        return sb.toString();
    }

    /** Whether the dialog shown last is showing and holds a view with this id. */
    static boolean dialogHas(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown, when the latest one was dismissed, or when it lacks
        // the view.
        return d != null && d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null;
    }

    /** Taps the view with this id in the dialog shown last. */
    static void clickInDialog(int id) {
        // Throws NullPointerException when no dialog was shown or the id is not in the latest one.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id).performClick();
        idle();
    }
}
