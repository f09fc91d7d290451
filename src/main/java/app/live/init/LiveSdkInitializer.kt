/*
 * Runs the live SDK's core and idle init tasks and decides when they should run, based on a
 * per-launch history of live-page visits stored in SharedPreferences. On first access the object
 * loads that history, and loadVisitHistory derives versionUpdated and bootFinished from it.
 * coreTaskType and idleTaskType turn those flags into a TaskType when the rules config enables
 * degrading. initCore, initAll and the private initIdle run the tasks through LegoRegistry, skip
 * any task whose flag is already set, and log the elapsed time with InitDiagnostics params.
 * recordVisit marks the current launch as visited.
 */
package app.live.init

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.bytedance.android.live.base.init.LiveInitRulesConfig
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.startup.tasks.LiveCoreInitTask
import app.startup.tasks.LiveIdleInitTask
import app.flavor.LegoRegistry
import app.flavor.TaskType
import app.settings.core.SettingsCenter
import app.event.EventLogger
import org.json.JSONObject
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.meituan.robust.ChangeQuickRedirect
import app.live.sdk.AppContextHolder

object LiveSdkInitializer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    val instance: LiveSdkInitializer
        get() = this

    @JvmField
    val coreTask = LiveCoreInitTask()
    @JvmField
    val idleTask = LiveIdleInitTask()

    /**
     * Read once when the object is initialized. degradeTypeAvailable gates all of the history
     * logic, and degradeTypeLaunchTimes sets how many recent launches are checked.
     */
    private val rulesConfig: LiveInitRulesConfig =
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).liveInitRulesConfig
    
    @Volatile
    @JvmField
    var fullInited = false

    @Volatile
    @JvmField
    var coreInited = false

    @Volatile
    @JvmField
    var idleInited = false

    /** Set once LiveFeedContext.init has run for the SDK context. */
    @Volatile
    @JvmField
    var feedContextInited = false

    /**
     * Set true only after a full load. When degrading is disabled it stays false, so each later
     * caller re-enters loadVisitHistory and returns early.
     */
    @Volatile
    private var visitHistoryLoaded = false

    // 最近若干次启动均未访问直播时为 true
    @JvmField
    var bootFinished = false

    // 是否为新版本首次启动
    @JvmField
    var versionUpdated = false

    private var visitHistoryRecorded = false

    private val sharedPrefs by lazy {
        GlobalContext.getContext().getSharedPreferences("live_sdk_initializer_sp", MODE_PRIVATE)
    }

    /**
     * A bit history of launches, with bit 0 for the latest launch; a 1 bit means live was visited
     * on that launch. -1 sets every bit, which counts as "visited".
     */
    private var visitHistory = 0

    /**
     * Must stay below the field initializers it relies on, such as visitHistory = 0, or those
     * initializers would run afterwards and overwrite the loaded values.
     */
    init {
        // 读降级配置需要先预读
        loadVisitHistory()
    }

    /**
     * 按需执行核心初始化任务
     */
    @JvmStatic
    fun initCore() {
        if (coreInited) {
            Logger.d("LiveSDKInitializer", "coreInited before, return;")
            return
        }
        val startTime = System.currentTimeMillis()

        // 执行任务
        LegoRegistry.instance.execute(coreTask)

        val endTime = System.currentTimeMillis()
        // 记录耗时并上报
        Logger.d("LiveSDKInitializer", "ensure coreInited time cost: ${endTime - startTime}")
        // The core event carries the diagnostic flags plus the core TaskType name, with the
        // elapsed milliseconds in a separate JSON argument.
        InitDiagnostics.toJson().apply {
            put("live_init_core_task_type", coreTaskType.name)
        }.also {
            EventLogger.logEvent(
                "live_ensure_core_task_time",
                it,
                JSONObject().apply {
                    put("time", (endTime - startTime))
                },
                null
            )
        }
    }

    /** Runs the core and idle tasks now if they have not run yet. */
    @JvmStatic
    fun ensureInitComplete() {
        initAll()
    }

    /** Initializes the live feed context with the SDK context once the core task has set it. */
    @JvmStatic
    fun initFeedContext() {
        if (feedContextInited) return
        LiveFeedContext.init(AppContextHolder.sdkContext)
        feedContextInited = true
    }

    /**
     * 按需执行核心及闲时初始化任务
     */
    @JvmStatic
    fun initAll() {
        // The call returns early only when both flags are set. Otherwise initCore and initIdle
        // apply their own guards, so only the task not yet done runs.
        if (coreInited && idleInited) {
            Logger.d("LiveSDKInitializer", "already inited")
            return
        }
        val startTime = System.currentTimeMillis()
        initCore()
        initIdle()
        val endTime = System.currentTimeMillis()
        Logger.d("LiveSDKInitializer", "ensure fullInited time cost: ${endTime - startTime}")
        InitDiagnostics.toJson().apply {
            put("live_init_core_task_type", coreTaskType.name)
            put("live_init_idle_task_type", idleTaskType.name)
        }.also {
            EventLogger.logEvent(
                "live_ensure_full_task_time",
                it,
                JSONObject().apply {
                    put("time", (endTime - startTime))
                },
                null
            )
        }
    }

    /**
     * 根据降级配置返回核心任务的执行时机
     */
    @JvmStatic
    val coreTaskType: TaskType
        get() {
        if (!visitHistoryLoaded) loadVisitHistory()
        // The only non-default outcome is BOOT_FINISH, when the version is unchanged and the
        // recent launches had no visits. With degrading off, the result is always BACKGROUND.
        return if (rulesConfig.degradeTypeAvailable) {
            when {
                versionUpdated -> TaskType.BACKGROUND
                bootFinished -> TaskType.BOOT_FINISH
                else -> TaskType.BACKGROUND
            }
        } else {
            TaskType.BACKGROUND
        }
    }

    /**
     * 根据降级配置返回闲时任务的执行时机
     */
    @JvmStatic
    val idleTaskType: TaskType
        get() {
        if (!visitHistoryLoaded) loadVisitHistory()
        // This mirrors coreTaskType, with IDLE as the default instead of BACKGROUND.
        return if (rulesConfig.degradeTypeAvailable) {
            when {
                versionUpdated -> TaskType.IDLE
                bootFinished -> TaskType.BOOT_FINISH
                else -> TaskType.IDLE
            }
        } else {
            TaskType.IDLE
        }
    }

    private fun initIdle() {
        if (idleInited) {
            Logger.d("LiveSDKInitializer", "idleInited before, return;")
            return
        }
        val startTime = System.currentTimeMillis()

        // 执行任务
        LegoRegistry.instance.execute(idleTask)

        val endTime = System.currentTimeMillis()
        // 记录耗时并上报
        Logger.d("LiveSDKInitializer", "ensure idleInited time cost: ${endTime - startTime}")
        InitDiagnostics.toJson().apply {
            put("live_init_idle_task_type", idleTaskType.name)
        }.also {
            EventLogger.logEvent(
                "live_ensure_idle_task_time",
                it,
                JSONObject().apply {
                    put("time", (endTime - startTime))
                },
                null
            )
        }
    }

    @JvmStatic
    fun loadVisitHistory() {
        if (visitHistoryLoaded) return
        if (!rulesConfig.degradeTypeAvailable) return

        val lastVersion = getPrefs().getInt(KEY_LAST_VERSION_CODE, -1)
        // With no stored version the default -1 is used, so any non-negative versionCode counts as
        // an update on the first run.
        versionUpdated = AwemeApplication.getInstance().versionCode > lastVersion

        // After an update the history is reset to all ones, so bootFinished is false for this
        // launch.
        visitHistory = if (versionUpdated) -1 else getPrefs().getInt(KEY_VISIT_HISTORY, -1)

        // 最近若干次启动均未访问直播则降级
        bootFinished = (visitHistory and ((1 shl rulesConfig.degradeTypeLaunchTimes) - 1)) == 0

        // This stores the current launch as "not visited" (bit 0 = 0). recordVisit later
        // overwrites bit 0 if live is opened.
        val newHistory = visitHistory shl 1
        getPrefs()
            .edit()
            .putInt(KEY_VISIT_HISTORY, newHistory)
            .putInt(KEY_LAST_VERSION_CODE, AwemeApplication.getInstance().versionCode)
            .apply()
        visitHistoryLoaded = true
    }

    /**
     * 记录用户访问直播页，不作初始化
     */
    @JvmStatic
    fun recordVisit() {
        if (!visitHistoryLoaded) loadVisitHistory()
        // Only the first visit in a process is written, because later visits would repeat the same
        // bit.
        if (visitHistoryRecorded) return
        visitHistoryRecorded = true

        // This uses the value loaded before the shift in loadVisitHistory. For example, 0b0101
        // becomes 0b1011, which replaces the stored 0b1010.
        val newHistory = visitHistory shl 1 or 0b1
        getPrefs()
            .edit()
            .putInt(KEY_VISIT_HISTORY, newHistory)
            .apply()
    }

    private const val KEY_VISIT_HISTORY = "live_sdk_visit_history"
    private const val KEY_LAST_VERSION_CODE = "live_sdk_last_version_code"
    fun getPrefs(): SharedPreferences = sharedPrefs
}
