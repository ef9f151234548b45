/*
 * Drives the login screens under Robolectric the way a user would: openLoginSplash relaunches the
 * app and follows the splash to the login splash, openPhoneLogin and enterPhone step on to the
 * code screen, and enterCode submits the code. Each step takes the activity the step before
 * returned and follows the screen that activity started, so the calls must run in that order.
 * click idles the main looper after every tap, so posted work runs before the next check; toasted
 * and clickRow are the checks and taps the tests share.
 */
package com.jalvolin.xsh.login;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.view.toast.CustomToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The steps the login jobs share, from the app's start (consent stored, no user). */
final class LoginFlow {
    private LoginFlow() {}

    static LoginSplashActivity openLoginSplash() {
        // relaunch(null) gives the no-user state the class comment assumes; the splash starts its
        // next screen later, so the following step polls until an intent is queued rather than
        // following at once.
        TestApp.relaunch(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return TestApp.follow(splash, LoginSplashActivity.class);
    }

    /** Ticks the privacy box and taps the phone button; one-click login is unavailable, so SMS login opens. */
    static LoginActivity openPhoneLogin(LoginSplashActivity splash) {
        click(splash.findViewById(R.id.login_privacy_ly));
        click(splash.findViewById(R.id.login_phone_ly));
        return TestApp.follow(splash, LoginActivity.class);
    }

    /** Types the phone, goes on, and waits until the stand-in has sent the code. */
    static EnterCodeActivity enterPhone(LoginActivity login, BackendServer server, String phone) {
        ((EditText) login.findViewById(R.id.phone_ed)).setText(phone);
        click(login.login_tv);
        EnterCodeActivity enterCode = TestApp.follow(login, EnterCodeActivity.class);
        // Both conditions are needed: a recorded code means the request reached the server, and a
        // non-null countDownTimer means the screen has handled the reply, so a caller can read
        // lastSmsCode right after this returns.
        TestApp.waitFor(() -> server.lastSmsCode(phone) != null && enterCode.countDownTimer != null);
        return enterCode;
    }

    /** Types the code, taps log in and waits until the screen closes (the code was right). */
    static void enterCode(EnterCodeActivity enterCode, String code) {
        enterCode.code_ed.setText(code);
        click(enterCode.login_tv);
        // isFinishing is the only success signal used here; to check a wrong code, tap login_tv
        // directly instead, as SmsLoginTest does, because a refused code leaves the screen open.
        TestApp.waitFor(enterCode::isFinishing);
    }

    /** A click, then the main looper runs (ButterKnife drops a second click until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a toast with this text was shown (other screens' requests may toast in between). */
    static boolean toasted(String text) {
        // Scans every toast shown so far in the test, not only the latest, and needs an exact text
        // match; only CustomToast instances are inspected, so a plain Toast with the same text
        // gives false.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast instanceof CustomToast && text.contentEquals(((CustomToast) toast).textView.getText())) {
                return true;
            }
        }
        return false;
    }

    /** Lays the screen out, then taps the row at position. */
    static void clickRow(Activity activity, RecyclerView list, int position) {
        View root = activity.getWindow().getDecorView();
        // findViewHolderForAdapterPosition returns null until the list has been laid out, so the
        // whole window is measured and laid out at a fixed 1080 by 1920 first; a position that
        // still has no holder at that size gives null, and reading itemView then throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
