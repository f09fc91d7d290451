/*
 * Initializes the live SDK core once. It builds an SDK context from HostServices, publishes it and
 * the Application through AppContextHolder and AppHolder, and initializes LiveFeedContext. It then
 * sets LiveSdkInitializer.coreInited and reports the elapsed time. LiveIdleInitTask reads the same
 * coreInited flag and calls initializer.initCore when it is false. The task's scheduling type
 * comes from LiveSdkInitializer.coreTaskType.
 */
package app.startup.tasks

import android.app.Application
import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType
import app.live.bridge2.HostServices
import app.live.init.InitDiagnostics
import app.live.init.LiveSdkInitializer
import app.live.sdk.AppContextHolder
import app.live.sdk.LiveSdkContextImpl
import app.core.AppHolder
import app.event.EventLogger
import live.util.ReflectUtils
import live.util2.LiveUtils
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class LiveCoreInitTask : StartupTask() {

    override fun run(context: Context) {
        if (!PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 135548).isSupported) {
            val initializer = LiveSdkInitializer.instance
            // The coreInited check makes a second run a no-op after success.
            if (!PatchProxy.proxy(arrayOf<Any>(), initializer, LiveSdkInitializer.changeQuickRedirect, false, 2924).isSupported
                    && !LiveSdkInitializer.coreInited) {
                val startTime = System.currentTimeMillis()
                val hostServices = HostServices()
                // Two patch points guard the context set-up; if either is patched, its Boolean
                // result is discarded and the assignments below are skipped.
                val result = PatchProxy.proxy(arrayOf(hostServices, 1.toByte()), null,
                        AppContextHolder.changeQuickRedirect, true, 33690)
                if (result.isSupported) {
                    result.result as Boolean
                } else {
                    val innerResult = PatchProxy.proxy(arrayOf(hostServices, 1.toByte(), null), null,
                            AppContextHolder.changeQuickRedirect, true, 33685)
                    if (innerResult.isSupported) {
                        innerResult.result as Boolean
                    } else {
                        // Order matters: sdkContext is assigned first because context is read from
                        // it, and the Application is then derived from that context.
                        AppContextHolder.sdkContext = LiveSdkContextImpl(hostServices)
                        AppContextHolder.context = AppContextHolder.sdkContext.hostContext().context()
                        // The cast throws ClassCastException if the application context is not an
                        // Application, which leaves coreInited false.
                        AppHolder.application = AppContextHolder.context.applicationContext as Application
                        AppHolder.context = AppHolder.application
                        val sdkContext = AppContextHolder.sdkContext
                        if (!PatchProxy.proxy(arrayOf(sdkContext, null), null, AppContextHolder.changeQuickRedirect, true, 33694).isSupported) {
                            // Initializes the live SDK context by reflection
                            ReflectUtils.invokeStatic("com.bytedance.android.livesdk.GarviNiaSDKContext", "tryInitialize", sdkContext)
                        }
                    }
                }
                // Runs on every path that gets here, using whatever sdkContext AppContextHolder
                // holds at this point.
                LiveFeedContext.init(AppContextHolder.sdkContext)
                LiveSdkInitializer.feedContextInited = true
                Logger.d("LiveSDKInitializer", "initLiveSDKCore LiveFeedContext.init complete")
                // Set only after all steps succeed, so an exception earlier leaves the flag false
                // and a later run repeats the work.
                LiveSdkInitializer.coreInited = true
                val endTime = System.currentTimeMillis()
                val builder = LiveUtils.builderOf("initLiveSDKCore time cost: ")
                // Wall-clock milliseconds: a start of 1000 and an end of 1250 give a cost of 250,
                // which is logged and sent as the metric "time".
                val cost = endTime - startTime
                LiveUtils.appendLongAndLog(builder, cost, "LiveSDKInitializer")
                val diagnostics = InitDiagnostics.instance
                // Sends "live_init_core_task_time" with the base diagnostic params plus the core
                // task type name, unless patched.
                if (!PatchProxy.proxy(arrayOf(startTime, endTime), diagnostics,
                                InitDiagnostics.changeQuickRedirect, false, 2917).isSupported) {
                    val params = diagnostics.baseParams()
                    params.put("live_init_core_task_type", LiveSdkInitializer.instance.coreTaskType.name)
                    val metrics = JSONObject()
                    metrics.put("time", cost)
                    EventLogger.monitorEvent("live_init_core_task_time", params, metrics, null)
                }
            }
        }
    }

    override fun type(): TaskType {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 135547)
        // Unpatched, the type follows LiveSdkInitializer.coreTaskType, so the initializer's
        // configuration decides where the scheduler places this task; the same name is also
        // reported in diagnostics.
        return if (result.isSupported) result.result as TaskType else LiveSdkInitializer.instance.coreTaskType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
