package com.jalsara.mbdh.app

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.huawei.push.livepushdemo.screenrecord.RecordMainActivity
import com.jalsara.mbdh.huaweivod.MySelectMediaActivity
import com.jalsara.mbdh.push.MyPushCaptureActivity
import com.jalsara.mbdh.release.ReleaseVideoActivity

/**
 * The ARouter table: ARouter's own services and the screens' @Route paths, one group per first path segment.
 * ARouter finds its tables by scanning the installed dex files, which the JVM host has not, and its annotation
 * processor does not run in this build, so MyApp adds the groups before ARouter.init.
 */
object AppRoutes {
    fun register() {
        // ARouter's own services live in this group. Without it they are not found.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("main", group("/main/MY_PAGER_UPLOAD" to ReleaseVideoActivity::class.java))
        LogisticsCenter.addRouteGroupDynamic("push", group(
            "/push/MyPush" to MyPushCaptureActivity::class.java, "/push/RecordPush" to RecordMainActivity::class.java))
        LogisticsCenter.addRouteGroupDynamic("shortvideo", group("/shortvideo/MyShortVideoEdit" to MySelectMediaActivity::class.java))
    }

    /**
     * The group name is path.split("/")[1]: "/push/MyPush" gives "", "push", "MyPush", so it is
     * "push". It must match the name given to addRouteGroupDynamic. A path without a leading "/"
     * and a segment gets the wrong group or throws.
     */
    private fun group(vararg routes: Pair<String, Class<*>>) = IRouteGroup { atlas ->
        for ((path, screen) in routes) {
            // null means no parameter types. -1 and Int.MIN_VALUE are the @Route defaults for
            // priority and extras.
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
        }
    }
}
