// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, not served by any registry): headless fragment
// that asks the system for permissions and hands each answer to the subject waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.ReplaySubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void ask(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        if (permissions.length == 0) {
            // The request was cancelled (e.g. another one was still open): each waiting name gets its current state.
            for (Map.Entry<String, ReplaySubject<Permission>> e : new HashMap<>(pending).entrySet()) {
                pending.remove(e.getKey());
                boolean granted = ContextCompat.checkSelfPermission(requireContext(), e.getKey()) == PackageManager.PERMISSION_GRANTED;
                e.getValue().onNext(new Permission(e.getKey(), granted, shouldShowRequestPermissionRationale(e.getKey())));
                e.getValue().onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = pending.remove(permissions[i]);
            if (subject == null) continue;
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
