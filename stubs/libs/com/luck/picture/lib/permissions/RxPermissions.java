// Stand-in for the permissions package of PictureSelector 2.x (the served v2.7.3-rc06 aar lacks it): the same request
// as the com.tbruyelle.rxpermissions2 stand-in, each answer handed on as this package's Permission, or one Boolean
// for all of them.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** As requestEach, but emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** Emits one Permission per name in the given order; the activity must be a FragmentActivity. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            // Errors at subscription unless given a FragmentActivity, unlike the library's class,
            // which accepts any Activity.
            if (!(activity instanceof FragmentActivity)) {
                throw new IllegalStateException("RxPermissions needs a FragmentActivity, got " + activity);
            }
            return new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity).requestEach(permissions)
                    .map(p -> new Permission(p.name, p.granted, p.shouldShowRequestPermissionRationale));
        });
    }
}
