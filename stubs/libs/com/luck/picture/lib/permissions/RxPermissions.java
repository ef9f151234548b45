// Stand-in for the permissions package of PictureSelector 2.x (the served v2.7.3-rc06 aar lacks it): requests runtime
// permissions through a headless fragment of the given activity and emits one Permission per name.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "PictureRxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks, on subscription (must be on the main thread), for every permission not yet held, and emits one Permission
     * per name in the given order: held ones at once, the others when the system answers. The activity must be a
     * FragmentActivity (the headless fragment that receives the answer is an androidx one).
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            if (!(activity instanceof FragmentActivity)) {
                throw new IllegalStateException("RxPermissions needs a FragmentActivity, got " + activity);
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RxPermissionsFragment host = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (host == null) {
                host = new RxPermissionsFragment();
                fm.beginTransaction().add(host, TAG).commitNow();
            }
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                ReplaySubject<Permission> subject = host.pending.get(name);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    host.pending.put(name, subject);
                    ask.add(name);
                }
                results.add(subject);
            }
            if (!ask.isEmpty()) host.ask(ask.toArray(new String[0]));
            return Observable.concat(results);
        });
    }
}
