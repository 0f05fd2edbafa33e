// Stand-in for SoulPermission (com.qw.soul.permission, not served): checks runtime permissions and
// asks for the missing ones through a headless fragment on the top activity, then reports to the listener.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zenravia.base.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static SoulPermission instance;
    public static boolean debug;
    private Application application;
    private Activity topActivity;

    public static synchronized SoulPermission getInstance() {
        if (instance == null) instance = new SoulPermission();
        instance.attach();
        return instance;
    }

    private void attach() {
        Application app = BaseApp.getInstance();
        if (app == null || app == application) return;
        application = app;
        topActivity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(@NonNull Activity a, Bundle b) { topActivity = a; }
            public void onActivityStarted(@NonNull Activity a) { }
            public void onActivityResumed(@NonNull Activity a) { topActivity = a; }
            public void onActivityPaused(@NonNull Activity a) { }
            public void onActivityStopped(@NonNull Activity a) { }
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
            public void onActivityDestroyed(@NonNull Activity a) { if (a == topActivity) topActivity = null; }
        });
    }

    /** The application context, or null before the app has started. */
    public Context getContext() {
        return application;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    /** Lets a screen that asks before its first resume name itself as the one to ask from. */
    public void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        Activity activity = topActivity;
        Context context = activity != null ? activity : application;
        List<String> missing = new ArrayList<>();
        for (String name : permissions.names) {
            if (context == null || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(results(activity, permissions.names, null));
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.names = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitNowAllowingStateLoss();
        } else {
            // With no FragmentActivity on top, the missing permissions are reported as denied
            // without asking. The library can also ask from a plain activity.
            listener.onPermissionDenied(results(activity, missing.toArray(new String[0]), new int[missing.size()]));
        }
    }

    /** Opens this app's page in the system settings, where permissions can be switched on. */
    public void goPermissionSettings() {
        Context context = topActivity != null ? topActivity : application;
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Permission[] results(Activity activity, String[] names, int[] grants) {
        Permission[] out = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            boolean granted = grants == null || grants[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]);
            out[i] = new Permission(names[i], granted, rationale);
        }
        return out;
    }

    public static class RequestFragment extends Fragment {
        String[] names;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names != null) requestPermissions(names, 0x50);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            Permission[] results = results(getActivity(), permissions, grantResults);
            List<Permission> refused = new ArrayList<>();
            for (Permission p : results) if (!p.isGranted()) refused.add(p);
            if (refused.isEmpty()) listener.onAllPermissionOk(results);
            else listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
