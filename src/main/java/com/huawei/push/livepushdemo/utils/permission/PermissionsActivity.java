/*
 * Runs a runtime permission request in its own screen. The caller launches it through
 * startActivityForResult with its own request code and reads PERMISSIONS_GRANTED or
 * PERMISSIONS_DENIED as the result code in onActivityResult.
 */
package com.huawei.push.livepushdemo.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the given permissions and finishes with result 0 when all are granted, 1 when one is
 * refused.
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // An empty or missing list is reported as granted without asking.
        if (permissions == null || permissions.length == 0) {
            setResult(PERMISSIONS_GRANTED);
            finish();
            return;
        }
        // Request code 0 is used only inside this screen; the caller's code travels on the
        // activity launch.
        requestPermissions(permissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One refused entry is enough for denied. An empty grantResults array falls through to
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                setResult(PERMISSIONS_DENIED);
                finish();
                return;
            }
        }
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
}
