/*
 * Keeps one shared stack of activities so the app can finish a given screen class or shut
 * everything down. Callers push activities with addActivity and drop them with removeActivity;
 * finishActivity and exitApp both finish activities and take them off the stack, and exitApp then
 * ends the process.
 */
package com.zenravia.base.manager

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack
import kotlin.system.exitProcess

class BaseActivityManager {

    /**
     * 将当前Activity推入栈中
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 将Activity从栈中移除
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 退出应用程序
     */
    fun exitApp(context: Context) {
        for (activity in activityStack) {
            activity.finish()

        }
        activityStack.clear()
        var activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(context.getPackageName())
        // exitProcess ends the process, so nothing after this call runs.
        exitProcess(0)
    }

    // 结束栈中第一个属于该类且未在结束中的Activity
    fun <T> finishActivity(clazz: Class<T>) {
        activityStack ?: return
        val iterator = activityStack.iterator()

        while (iterator.hasNext()) {
            val activity = iterator.next()

            // A class taken from a Kotlin companion object has a canonical name ending in
            // .Companion, so com.a.Foo.Companion is stripped to com.a.Foo before comparing.
            if (clazz.canonicalName.contains(".Companion")){
                if (clazz.canonicalName.replace(".Companion","") == activity.javaClass.name && !activity.isFinishing) {
                    activity.finish()
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // break limits the call to the first match.
                    iterator.remove()
                    break
                }
            }else {
                if (clazz.canonicalName == activity.javaClass.name && !activity.isFinishing) {
                    activity.finish()
                    iterator.remove()
                    break
                }
            }
        }
    }

    private val activityStack = Stack<Activity>()

    companion object {
        // lazy uses synchronized initialization by default, so concurrent first calls share one
        // instance.
        private val instance: Lazy<BaseActivityManager> = lazy {
            BaseActivityManager()
        }

        @JvmStatic
        fun getInstance(): BaseActivityManager = instance.value
    }
}
