/*
 * Runs the live SDK's idle-time initialization once, guarded by LiveSdkInitializer.idleInited. It
 * makes sure the core is initialized, then initializes AppContextHolder under a class lock. It
 * then starts a background settings sync and reports the elapsed time. The task's type comes from
 * LiveSdkInitializer.idleTaskType.
 */
package app.startup.tasks

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType
import app.live.init.InitDiagnostics
import app.live.init.LiveSdkInitializer
import app.live.settings2.LiveSettingsHolder
import app.live.settings2.LiveSettingsSyncJob
import app.live.sdk.AppContextHolder
import app.event.EventLogger
import live.util2.LiveUtils
import app.coroutine.ApplicationScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveIdleInitTask : StartupTask() {

    override fun run(context: Context) {
        if (!PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 135550).isSupported) {
            val initializer = LiveSdkInitializer.instance
            if (!PatchProxy.proxy(arrayOf<Any>(), initializer, LiveSdkInitializer.changeQuickRedirect, false, 2932).isSupported
                    && !LiveSdkInitializer.idleInited) {
                val startTime = System.currentTimeMillis()
                // Idle set-up depends on the core. If the core is not yet initialized, it is
                // initialized here synchronously, and that time counts toward this task's cost.
                if (!LiveSdkInitializer.coreInited) {
                    initializer.initCore()
                }
                // Locks the AppContextHolder class object, which serializes this initialize with
                // any other code that synchronizes on the same class.
                synchronized(AppContextHolder::class.java) {
                    val result = PatchProxy.proxy(arrayOf<Any>(), null, AppContextHolder.changeQuickRedirect, true, 33687)
                    if (result.isSupported) {
                        result.result as Boolean
                    } else {
                        AppContextHolder.initialize(null)
                    }
                }
                val settingsHolder = LiveSettingsHolder.instance
                if (!PatchProxy.proxy(arrayOf<Any>(), settingsHolder, LiveSettingsHolder.changeQuickRedirect, false, 32740).isSupported) {
                    // The sync is launched on Dispatchers.Default and not awaited, so idleInited
                    // is set and the cost is measured before the sync finishes.
                    ApplicationScope.getScope().launch(Dispatchers.Default) { LiveSettingsSyncJob().syncLiveSDKSettings() }
                }
                // Set before reporting; an exception in the steps above leaves it false, so a
                // later run retries.
                LiveSdkInitializer.idleInited = true
                val endTime = System.currentTimeMillis()
                val builder = LiveUtils.builderOf("initLiveIdle time cost: ")
                val cost = endTime - startTime
                LiveUtils.appendLongAndLog(builder, cost, "LiveSDKInitializer")
                val diagnostics = InitDiagnostics.instance
                if (!PatchProxy.proxy(arrayOf(startTime, endTime), diagnostics,
                                InitDiagnostics.changeQuickRedirect, false, 2913).isSupported) {
                    val params = diagnostics.baseParams()
                    params.put("live_init_idle_task_type", LiveSdkInitializer.instance.idleTaskType.name)
                    val metrics = JSONObject()
                    metrics.put("time", cost)
                    EventLogger.monitorEvent("live_init_idle_task_time", params, metrics, null)
                }
            }
        }
    }

    override fun type(): TaskType {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 135549)
        // Unpatched, the scheduler type follows LiveSdkInitializer.idleTaskType, the same name
        // that is sent as live_init_idle_task_type.
        return if (result.isSupported) result.result as TaskType else LiveSdkInitializer.instance.idleTaskType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
