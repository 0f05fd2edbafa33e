/*
 * Base permission listener that reacts to a denial with an AlertDialog on the library's top
 * activity. Only the first denied permission is examined. The bit with value 2 in its flags
 * selects between two dialogs. When that bit is set, the dialog shows this listener's text and its
 * button runs the stored Runnable. Otherwise, the dialog names the permission and its button opens
 * the settings through the library. Subclasses add the granted branch and receive the text and
 * Runnable through this constructor.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.jalsara.mbdh.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.Objects;

/**
 * @description: 权限提示框
 */
public abstract class PermissionTipDialog implements CheckRequestPermissionsListener {
    /**
     * Message of the retry dialog, shown only when the flag bit is set.
     */
    public String text;
    /**
     * Run when the user taps the grant button of the retry dialog; it is not called anywhere else.
     */
    public Runnable callback;


    public PermissionTipDialog(String text, Runnable callback) {
        this.text = text;
        this.callback = callback;
    }

    /**
     * Expects a non-null array. An empty array returns without showing any dialog, after the top
     * activity has been checked.
     */
    @Override
    public void onPermissionDenied(Permission[] deniedResults) {
        deniedResults.toString();

        // A dialog needs a live Activity, so the library's current top activity is used; when
        // there is none, the user sees nothing.
        Activity currentActivity = SoulPermission.getInstance().getTopActivity();
        if (currentActivity == null) return;

        if (deniedResults.length > 0) {
            Permission denied = deniedResults[0];

            // Only the first denied entry decides which dialog appears, even when several
            // permissions were denied.
            boolean isCalledAum = (denied.flags & 2) != 0;

            if (isCalledAum) {
                new AlertDialog.Builder(currentActivity)
                        .setTitle("提示")
                        .setMessage(text)
                        .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs the Runnable given at construction, so what happens next is
                                // set by the code that built the subclass.
                                callback.run();
                            }
                        })
                        .create()
                        .show();
            } else {
                // The label is put into the message twice. For android.permission.CAMERA it reads
                // the permission_camera string; if the library has no context, it is empty.
                String perm = getFriendlyNames(denied.permissionName);
                "未知权限".equals(perm);
                new AlertDialog.Builder(currentActivity)
                        .setTitle("提示")
                        .setMessage(perm + "异常，请前往设置－>权限管理，打开" + perm + "。")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SoulPermission soulPermission = SoulPermission.getInstance();
                                // Hands control to the permission library, which opens this app's
                                // page in the system settings.
                                soulPermission.goPermissionSettings();
                            }
                        })
                        .create().show();
            }
        }


    }

    /**
     * Maps a permission or permission-group name to a label from the app's string resources. Names
     * of one group share a label, and unknown names get permission_undefined. Without a library
     * context it logs only in debug mode and returns an empty string.
     */
    private String getFriendlyNames(String permission) {
        Objects.requireNonNull(SoulPermission.getInstance());
        Context context = SoulPermission.getInstance().getContext();
        if (context == null) {
            if (SoulPermission.debug) {
                Log.e(Permission.TAG, "soul permission do not init");
            }
            return "";
        }
        // A switch on a null string throws NullPointerException, so the name must be non-null.
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
            case "android.permission-group.CALENDAR": {
                return context.getResources().getString(R.string.permission_calender);
            }
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
            case "android.permission-group.CONTACTS": {
                return context.getResources().getString(R.string.permission_contact);
            }
            case "android.permission.RECEIVE_SMS":
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.SEND_SMS":
            case "android.permission-group.SMS": {
                return context.getResources().getString(R.string.permission_sms);
            }
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission-group.STORAGE": {
                return context.getResources().getString(R.string.permission_storage);
            }
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission-group.LOCATION": {
                return context.getResources().getString(R.string.permission_location);
            }
            case "android.permission.RECORD_AUDIO":
            case "android.permission-group.MICROPHONE": {
                return context.getResources().getString(R.string.permission_microphone);
            }
            // READ_PHONE_STATE has its own label, separate from the call label used by the other
            // phone-group permissions below.
            case "android.permission.READ_PHONE_STATE": {
                return context.getResources().getString(R.string.permission_phone_status);
            }
            case "android.permission.CALL_PHONE":
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.USE_SIP":
            case "android.permission.PROCESS_OUTGOING_CALLS":
            case "android.permission-group.PHONE":
            case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                return context.getResources().getString(R.string.permission_call);
            }
            case "android.permission.CAMERA":
            case "android.permission-group.CAMERA": {
                return context.getResources().getString(R.string.permission_camera);
            }
            case "android.permission.BODY_SENSORS":
            case "android.permission-group.SENSORS": {
                return context.getResources().getString(R.string.permission_sensor);
            }
            // Any name not listed above, including newer permissions, falls back to the generic
            // label.
            default: {
                return context.getResources().getString(R.string.permission_undefined);
            }
        }
    }
}
