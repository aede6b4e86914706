/* Stand-in for PictureSelector 2.x's RxPermissions (not served for android.support by any registry): true when all are granted, else asks for them and answers false. */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import pub.devrel.easypermissions.EasyPermissions;

public class RxPermissions {

    private static final int REQUEST_CODE = 77;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    return true;
                }
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return false;
            }
        });
    }
}
