/*
 * Stand-in for com.tbruyelle.rxpermissions2 (RxPermissions, not served). Called members only:
 * requestEach asks Android for the permissions not yet granted through a headless fragment and
 * emits one Permission per name, in order, once Android answers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, which asks Android only once the returned Observable is subscribed, this
     * stub sends the request during the call itself, even if nothing ever subscribes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        RequestFragment fragment = fragment();
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.subjects.get(name);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.subjects.put(name, subject);
                toRequest.add(name);
            }
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment.requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(results);
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // This stub handles results for any request code, whereas the library's fragment
            // ignores codes other than its own.
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
