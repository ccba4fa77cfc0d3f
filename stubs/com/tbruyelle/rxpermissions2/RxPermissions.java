// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2): answers at once for granted permissions, asks Android for the rest.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentManager manager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        manager = fragment.getChildFragmentManager();
    }

    /**
     * A new fragment is added for each RxPermissions object. RxPermissions first looks for an
     * existing one by tag and reuses it.
     */
    private RxPermissionsFragment fragment() {
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, "RxPermissions").commitNow();
        }
        return fragment;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                if (fragment.requireActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    fragment.subjects.put(permission, subject);
                }
                answers.add(subject);
            }
            if (!unrequested.isEmpty()) {
                fragment.requestPermissions(unrequested.toArray(new String[0]), RxPermissionsFragment.PERMISSIONS_REQUEST_CODE);
            }
            // With no permissions this completes with no answer. RxPermissions throws
            // IllegalArgumentException instead.
            return Observable.concat(answers);
        });
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(answers -> new Permission(
                answers.stream().map(p -> p.name).collect(Collectors.joining(", ")),
                answers.stream().allMatch(p -> p.granted),
                answers.stream().anyMatch(p -> p.shouldShowRequestPermissionRationale))).toObservable();
    }
}
