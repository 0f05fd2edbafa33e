/*
 * Keeps one process-wide stack of open activities: screens push themselves with addActivity and
 * drop out with removeActivity. The finish methods take entries off the stack before calling
 * finish, so a finished screen is no longer held. The jump helpers only start another activity,
 * with extras when a bundle is given; they do not touch the stack.
 */
package com.huawei.shortvideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

/** The editor module's activity stack: the editor screens add themselves and finish through it. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen on top, or null when none is open. */
    public Activity currentActivity() {
        // The most recently added activity is the top.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** Finishes the screen on top. */
    public void finishActivity() {
        Activity a = currentActivity();
        if (a != null) {
            activities.remove(a);
            a.finish();
        }
    }

    /** Finishes every open screen of the given class. */
    public void finishActivity(Class<?> cls) {
        // Iterator.remove drops entries mid-loop without a ConcurrentModificationException; the
        // class must match exactly, so subclasses stay open.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a.getClass() == cls) {
                it.remove();
                a.finish();
            }
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            // Finishes from the top down until the stack is empty.
            activities.pop().finish();
        }
    }

    public void jumpActivity(Activity from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public void jumpActivityForResult(Activity from, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
