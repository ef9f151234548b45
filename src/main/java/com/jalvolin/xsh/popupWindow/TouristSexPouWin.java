/*
 * Presents a sex choice popup for tourists with male and female rows, each wired to a listener
 * that gets this popup, both image views and the context. showAfterDelay waits 300ms on an RxJava
 * timer, then hands this popup, the context and a sex string to a consumer on the main thread. The
 * constructor only configures the popup and dims the host Activity window at once, before anything
 * is shown; it displays nothing itself.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.popup.listener.TouristSexBoyClickListener;
import app.popup.listener.TouristSexGirlClickListener;
import app.popup.listener.TouristSexPouWinDismissListener;
import app.popup.listener.TouristSexStartConsumer;
import app.popup.listener.TouristSexTouchListener;

import com.jalvolin.xsh.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TouristSexPouWin extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public TouristSexPouWin(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_touris_sex, null);

        RelativeLayout maleRl = view.findViewById(R.id.sex_male_rl);
        ImageView maleIv = view.findViewById(R.id.sex_male_img);
        RelativeLayout femaleRl = view.findViewById(R.id.sex_famale_rl);
        ImageView femaleIv = view.findViewById(R.id.sex_famale_img);

        // Each listener receives both image views, not just the icon of its own row.
        maleRl.setOnClickListener(new TouristSexBoyClickListener(this, maleIv, femaleIv, context));

        femaleRl.setOnClickListener(new TouristSexGirlClickListener(this, maleIv, femaleIv, context));

        setOutsideTouchable(true);
        view.setOnTouchListener(TouristSexTouchListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new TouristSexPouWinDismissListener(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public final void showAfterDelay(Context context, String sex) {
        // The timer emits once after 300ms on the computation scheduler, and observeOn moves the
        // consumer to the main thread, which view work needs. The returned Disposable is not kept,
        // so the delay cannot be cancelled from this method.
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TouristSexStartConsumer(this, context, sex));
    }
}
