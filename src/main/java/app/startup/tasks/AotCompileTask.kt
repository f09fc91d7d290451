/*
 * Runs as a background startup task that schedules ahead-of-time compilation of the app in one of
 * two ways. When Thanos is enabled, it posts the hot-method AOT runnable to the main thread after
 * a configured delay. Otherwise, if AOT is enabled and the app version was upgraded, it starts a
 * ProfileObserver on the app's ART profile file, passing in the delays and profileCallback, which
 * reports and logs the compile result. Both paths register a touch listener with AmeSSActivity,
 * and each PatchProxy check skips the original step when a patch handles it.
 */
package app.startup.tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.aot.AotCompileHelper
import app.aot.IdleTouchListener
import app.aot.ThanosAotTask
import app.event.EventLogger
import app.flavor.ConditionalStartupTask
import app.flavor.TaskType
import live.util2.LiveUtils
import app.settings.core.SettingsCenter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import org.json.JSONException
import org.json.JSONObject

/**
 * AOT = Ahead-Of-Time
 */
class AotCompileTask : ConditionalStartupTask() {
    val tag = "AOTTask"
    val aotPackage = "com.ss.android.ugc.aweme"

    /**
     * Receives the command's return value and its duration in ms, reports them through
     * AotCompileHelper, then logs a line such as "... return value is 0, duration is 850 ms".
     */
    val profileCallback: AotCompileHelper.CompileCallback = object : AotCompileHelper.CompileCallback {
        override fun onCompiled(returnValue: Int, duration: Long) {
            if (!PatchProxy.proxy(arrayOf(returnValue, duration), this, changeQuickRedirect, false, 135494).isSupported) {
                AotCompileHelper.reportAotResult(returnValue, duration)
                val sb = StringBuilder()
                sb.append("Execution command return value is ").append(returnValue)
                sb.append(", duration is ").append(duration)
                LiveUtils.appendTextAndLog(sb, " ms ", tag)
            }
        }
    }

    override fun run(context: Context) {
        // If a Robust patch is installed for this method id, PatchProxy reports isSupported and
        // the whole original body is skipped.
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 135495).isSupported) {
            return
        }

        Logger.d(tag, "AOTTask run()")
        if (ThanosAotTask.isThanosEnabled(context)) {
            Logger.d(tag, "AOTTask schedule Thanos hot method aot")
            val thanosTask = ThanosAotTask.instance
            if (!PatchProxy.proxy(arrayOf<Any>(), thanosTask, ThanosAotTask.changeQuickRedirect, false, 142640).isSupported) {
                val thanosAotConfig = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).thanosAotConfig
                // Both flags must be on; otherwise the Thanos branch does nothing, and the compile
                // branch below is still not tried.
                if (thanosAotConfig.thanosEnable && thanosAotConfig.hotMethodAotEnable) {
                    // The delays are stored on ThanosAotTask before the post; initDelay is the
                    // postDelayed wait in milliseconds, so 30000 runs aotRunnable about 30 s
                    // later.
                    ThanosAotTask.initDelay = thanosAotConfig.hotMethodAotInitDelay.toLong()
                    ThanosAotTask.commonDelay = thanosAotConfig.hotMethodAotCommonDelay.toLong()
                    Logger.w("AOTTask",
                            LiveUtils.builderOf("exec Thanos hot method\uff0c init delay: ").append(ThanosAotTask.initDelay).toString())
                    // The handler is bound to the main looper and kept in ThanosAotTask.handler,
                    // so aotRunnable runs on the main thread.
                    val handler = Handler(Looper.getMainLooper())
                    ThanosAotTask.handler = handler
                    handler.postDelayed(ThanosAotTask.aotRunnable, ThanosAotTask.initDelay)
                    AmeSSActivity.registerUserTouchActionListener(IdleTouchListener)
                }
            }
        } else if (AotCompileHelper.aotEnabled && AotCompileHelper.versionUpgraded) {
            Logger.d(tag, "AOTTask should call aot compile")
            val packageName = aotPackage
            val callback = profileCallback
            val result = PatchProxy.proxy(arrayOf(packageName, 0, callback, -1, -1), null,
                    AotCompileHelper.changeQuickRedirect, true, 142628)
            // A patched step returns a Boolean that is read and discarded, and nothing else in
            // this branch runs.
            if (result.isSupported) {
                result.result as Boolean
            } else if (Build.VERSION.SDK_INT >= 24 && callback != null && packageName != null) {
                val delayConfig = AotCompileHelper.aotConfig
                val initDelay = delayConfig.initDelay
                val commonDelay = delayConfig.commonDelay
                // Watches the app's ART profile file to trigger compilation
                val profileObserver = AotCompileHelper.ProfileObserver(
                        LiveUtils.concat("/data/misc/profiles/cur/0/", packageName, "/primary.prof"),
                        packageName, 0, callback, initDelay, commonDelay)
                // Storing the observer on AotCompileHelper keeps it referenced after run returns.
                AotCompileHelper.profileObserver = profileObserver
                profileObserver.startWatching()
                // Reports the delays as the "aot_compile_opt_enter" monitor event; a JSON failure
                // is only printed and does not stop the listener registration below.
                if (!PatchProxy.proxy(arrayOf(initDelay, commonDelay), null, AotCompileHelper.changeQuickRedirect, true,
                                142630).isSupported) {
                    try {
                        val params = JSONObject()
                        params.put("aot_compile_init_delay", initDelay)
                        params.put("aot_compile_common_delay", commonDelay)
                        EventLogger.monitorEvent("aot_compile_opt_enter", params, null, null)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                AmeSSActivity.registerUserTouchActionListener(AotCompileHelper.touchListener)
            }
        }
    }

    /**
     * Marks the task BACKGROUND for the scheduler; the Thanos runnable is still posted to the main
     * looper.
     */
    override fun type(): TaskType = TaskType.BACKGROUND

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
