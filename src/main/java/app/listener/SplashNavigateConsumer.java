/*
 * Decides where splash goes when its RxJava trigger emits: to the main navigation screen if a user
 * id is stored, otherwise to the login splash.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.utils.SPUtils;

import io.reactivex.functions.Consumer;

public final class SplashNavigateConsumer implements Consumer {
    public final SplashActivity activity;

    public SplashNavigateConsumer(SplashActivity splashActivity){
        activity = splashActivity;
    }

    @Override
    public final void accept(Object o) {
        SplashActivity splashActivity = activity;
        // A missing key falls back to "" and is treated the same as an empty stored id, so both
        // cases lead to login.
        if (!TextUtils.isEmpty((String) SPUtils.get("userId", ""))) {
            splashActivity.startActivity(new Intent(splashActivity, NavigationActivity.class));
        } else {
            splashActivity.startActivity(new Intent(splashActivity, LoginSplashActivity.class));
        }
        // The splash activity finishes in both branches, so it is not left on the back stack.
        splashActivity.finish();
    }

}
