// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, not served by any registry): requests runtime
// permissions through a headless fragment of the given activity/fragment and emits one Permission per name, or one
// Boolean for all of them.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** As requestEach, but emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // With no permissions this emits true, because all() over nothing holds, whereas the
        // library throws IllegalArgumentException for an empty list.
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /**
     * Asks, on subscription (must be on the main thread), for every permission not yet held, and emits one Permission
     * per name in the given order: held ones at once, the others when the system answers.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
            RxPermissionsFragment host = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (host == null) {
                host = new RxPermissionsFragment();
                fm.beginTransaction().add(host, TAG).commitNow();
            }
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                // A permission revoked by device policy is asked for like any other here, whereas
                // the library emits it at once as not granted.
                if (ContextCompat.checkSelfPermission(host.requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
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
