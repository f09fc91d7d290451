/*
 * Runs the permission interceptor chain again and again on one background thread.
 * startPeriodicCheck creates the single-thread scheduler on its first call only. Every call then
 * rebuilds the chain from PermissionMonitor.interceptors, cancels any pending schedule and starts
 * a new fixed-rate task. stopPeriodicCheck cancels the task, drops the chain and clears the
 * monitor's interceptors. Each tick reads listener afresh, so a tick after stop does nothing.
 */
package app.common.screen

import app.permission.base.Interceptor
import app.permission.base.InterceptorChain
import app.permission.monitor.InterceptorRegistry
import app.permission.monitor.PermissionMonitor
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object PermissionChecker2 {

    private var checkFuture: ScheduledFuture<*>? = null
    private var scheduler: ScheduledExecutorService? = null
    private var started = false
    private var listener: Interceptor.Chain? = null

    fun startPeriodicCheck() {
        if (!started) {
            started = true
            // referencing the registry runs its object initializer
            InterceptorRegistry
            scheduler = Executors.newScheduledThreadPool(1)
        }

        //初始化权限监听器
        listener = InterceptorChain(0, PermissionMonitor.interceptors)

        // Cancelling first keeps repeated start calls from stacking two periodic tasks on the same
        // thread.
        checkFuture?.cancel(true)

        // The first run comes after 1000 ms. scheduleAtFixedRate throws IllegalArgumentException
        // if the configured interval is zero or negative.
        checkFuture = scheduler?.scheduleAtFixedRate(
            PermissionCheckTask,
            1000L,
            LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_TIME_INTERVAL.value.toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    fun stopPeriodicCheck() {
        // The scheduler and started stay as they are, so a later start reuses the same thread.
        checkFuture?.cancel(true)
        checkFuture = null
        listener = null
        PermissionMonitor.clearInterceptors()
    }

    private object PermissionCheckTask : Runnable {

        override fun run() {
            listener?.proceed()
        }
    }

}
