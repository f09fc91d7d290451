/*
 * Schedules a single Thanos hot method compile on a main-thread handler, waiting for a quiet
 * period after touches. Each touch passed to resetTouchListener removes and reposts aotRunnable
 * with commonDelay, so handler must be assigned before any touch arrives. When aotRunnable fires,
 * it either cancels or starts the async compile and sets hotMethodAotDone. It cancels when a hot
 * update is available or DebugFlags is on; in that case it unregisters the touch listener and logs
 * aot_delayed. Static helpers report delay and kill events, gate Thanos on free internal storage
 * plus a stored flag, and kill tracked running processes.
 */
package app.aot

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import app.dexopt.ThanosDexoptUtils
import app.event.EventLogger
import app.flags.DebugFlags
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import org.json.JSONObject

object ThanosAotTask {
    private const val TAG = "AOTTask"

    @JvmField
    val instance: ThanosAotTask = this

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /** The main-thread handler that AotCompileTask sets before the first run is posted. */
    lateinit var handler: Handler

    /**
     * In this file, only killAllRunningProcesses reads this field, and it resets it to false.
     */
    @JvmField
    var thanosRunning = false

    /**
     * Thanos hot method aot编译是否已经完成
     */
    private var hotMethodAotDone = false

    /**
     * 是否有热更包
     */
    @JvmField
    var hotUpdateAvailable = false

    /**
     * Thanos hot method aot编译延迟时间: initDelay before the first run, commonDelay after each touch
     */
    var initDelay: Long = 0

    var commonDelay: Long = 0

    private var retryCount = 0
    /**
     * The hot-update check takes priority over DebugFlags. Both cancel paths leave
     * hotMethodAotDone false, but they remove the touch listener, so nothing reposts the runnable
     * afterward.
     */
    val aotRunnable: Runnable = object : Runnable {
        override fun run() {
            Logger.w(TAG, "exec Thanos hot method dex2oat")
            if (hotUpdateAvailable) {
                Logger.d(TAG, "hot update available, cancel thanos hot method aot")
                AmeSSActivity.removeUserTouchActionListener(resetTouchListener)
                reportAotDelayed("thano_hotmethod_aot", "hot_update_available")
            } else if (DebugFlags.enabled) {
                Logger.d(TAG, "live going on, cancel thanos hot method aot")
                AmeSSActivity.removeUserTouchActionListener(resetTouchListener)

                // 发送延时上报
                reportAotDelayed("thano_hotmethod_aot", "live_going_on")
            } else {
                // The compile is launched asynchronously, so the flag marks that it was started,
                // not that it finished. Later touches then return early.
                ThanosDexoptUtils.compileHotMethodsAsync(AwemeApplication.getApplication())
                hotMethodAotDone = true
            }
        }
    }

    /**
     * Each touch pushes the compile back by commonDelay, so it runs only after that much idle
     * time ; handler must be set before any touch arrives.
     */
    val resetTouchListener: AmeSSActivity.UserTouchActionListener = object : AmeSSActivity.UserTouchActionListener {
        override fun onUserTouchAction() {
            if (hotMethodAotDone) {
                return
            }
            Logger.w(TAG, "exec Thanos hot method，task reset, delay: $commonDelay")
            // Removing before posting keeps at most one pending run. For example, with commonDelay
            // 3000, touches at 0 ms and 2000 ms leave a single run at 5000 ms.
            handler.removeCallbacks(aotRunnable)
            handler.postDelayed(aotRunnable, commonDelay)
        }
    }

    /**
     * 上报Aot编译延迟打点
     */
    @JvmStatic
    fun reportAotDelayed(delayType: String, delayReason: String) {
        // Both values go into one JSON object that is logged as aot_delayed, with the two trailing
        // logger arguments passed as null.
        val params = JSONObject()
        params.put("delay_type", delayType)
        params.put("delay_reason", delayReason)
        EventLogger.logEvent("aot_delayed", params, null, null)
    }

    @JvmStatic
    fun reportHotUpdateInstallDelayed(delayReason: String) {
        val params = JSONObject()
        params.put("delay_reason", delayReason)
        EventLogger.logEvent("hot_update_install_delayed", params, null, null)
    }
    @JvmStatic
    fun reportThanosAotKilled(delayReason: String) {
        // The reason is sent under the key kill_reason.
        val params = JSONObject()
        params.put("kill_reason", delayReason)
        EventLogger.logEvent("thanos_aot_killed", params, null, null)
    }
    /**
     * Kills the running dex2oat processes of Thanos, when one runs (thanosRunning, set by the
     * Application's dex2oat listener); true when there was one to kill.
     */
    @JvmStatic
    fun killAllRunningProcesses(): Boolean {
        // Returns false without calling ThanosV2 when nothing is tracked. Clearing the flag after
        // the kill makes an immediate second call return false.
        if (!thanosRunning) {
            return false
        }
        com.bytedance.thanos.v2.ThanosV2.killAllRunningProcesses()
        thanosRunning = false
        return true
    }

    /**
     * 判断是否启用Thanos
     */
    @JvmStatic
    fun isThanosEnabled(context: Context): Boolean {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        // Free space is available blocks times block size, computed in Long so large volumes do
        // not overflow.
        val blockSize = stat.blockSizeLong
        val availableBytes = stat.availableBlocksLong * blockSize
        Logger.i(TAG, "available space : $availableBytes")
        // The threshold is 500 MiB (524,288,000 bytes). With 400 MiB free, the check logs
        // low_internal_disk_space and returns false before the stored flag is read.
        if (availableBytes < 500 * 1024 * 1024) {
            reportHotUpdateInstallDelayed("low_internal_disk_space")
            Logger.i(TAG, "Thanos disabled for low disk space")
            return false
        }

        // With enough space, the result is the thanos_enable flag in thanos_sp, which defaults to
        // false when absent.
        return context.getSharedPreferences("thanos_sp", Context.MODE_PRIVATE)
            .getBoolean("thanos_enable", false)
    }

    /**
     * 读取Thanos OREO镜像开关
     */
    @JvmStatic
    fun isOreoImageEnabled(context: Context): Boolean {
        // Reads from the same thanos_sp file without any disk-space check, defaulting to false.
        return context.getSharedPreferences("thanos_sp", Context.MODE_PRIVATE)
            .getBoolean("thanos_oreo_image_enable", false)
    }

}
