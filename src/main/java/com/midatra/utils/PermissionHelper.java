package com.midatra.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and asks for a set of runtime permissions on behalf of an activity. The answer reaches
 * the activity's onRequestPermissionsResult with the request code given here, the results in the
 * order of the permissions given here.
 */
public class PermissionHelper {

    private Activity activity;
    private String[] permissions;
    private int requestCode;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /**
     * True only when every permission is granted.
     */
    public boolean checkPermission() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
