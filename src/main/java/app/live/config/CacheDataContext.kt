/*
 * Watches reported load levels against one degrade rule and turns degraded once the rule's level
 * is met enough times in a row. create finds the rule by key in the live interactive degrade
 * setting. It returns null when that setting's enable is 0 or when no rule matches. Callers then
 * set sceneId and a callback and feed levels to reportLevel, which posts the callback to the main
 * thread. lastLevel is shared by all instances.
 */
package app.live.config

import android.os.Handler
import android.os.Looper
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class CacheDataContext(private val config: DegradeConfig.DegradeRule) {

    var sceneId: Int? = null
    private var count: Int = 0
    /**
     * Starts degraded when the shared lastLevel already meets this rule's level.
     */
    private var degraded: Boolean = lastLevel >= config.level

    val isDegraded: Boolean
        get() = degraded

    private val handler = Handler(Looper.getMainLooper())
    private var callback: ((Int, Boolean) -> Unit)? = null

    companion object {
        /**
         * Written only when a report falls below a rule's level.
         */
        private var lastLevel: Int = 0

        @JvmStatic
        fun create(type: String) = createStrategy(type)

        fun getLastLevel() = lastLevel

        /**
         * A missing rule counts as level 0 and passes. A null or empty rule list gives false.
         */
        fun isAllowed(type: String): Boolean {
            return LiveConfigSettingKeys.LIVE_INTERACTIVE_DEGARDE_CONFIG.value.rules?.let {
                if (it.isNotEmpty()) {
                    val strategy = it.find { rule: DegradeConfig.DegradeRule ->
                        rule.key == type
                    }
                    (strategy?.level ?: 0) <= getLastLevel()
                } else {
                    false
                }
            } ?: false
        }

        private fun createStrategy(type: String): CacheDataContext? {
            return if (LiveConfigSettingKeys.LIVE_INTERACTIVE_DEGARDE_CONFIG.value.enable != 0) {
                LiveConfigSettingKeys.LIVE_INTERACTIVE_DEGARDE_CONFIG.value.rules?.find { rule ->
                    rule.key == type
                }?.let { CacheDataContext(it) }
            } else {
                null
            }
        }
    }

    fun reportLevel(currentLevel: Int) {
        // A rule limited to certain scenes ignores reports from other scenes
        sceneId?.let {
            if (it > 0) {
                config.scenes?.apply {
                    if (size > 0 && !contains(it)) {
                        degraded = false
                        LogUtils.warn("BusinessDegradeStrategy", "不包含该场景降级:$it")
                        return
                    }
                }
            }
        }

        // Degrade once the level has been reached triggerTime times in a row
        if (currentLevel >= config.level) {
            // Example: with level 3 and triggerTime 2, reports of 3 then 5 degrade on the 5. Later
            // high reports do not invoke the callback again.
            count++
            if (!degraded && count >= config.triggerTime) {
                degraded = true
                LogUtils.warn("BusinessDegradeStrategy", "onDegrade: ${config.key}")
                handler.post {
                    callback?.invoke(currentLevel, degraded)
                }
            }
        } else {
            count = 0
            lastLevel = currentLevel
        }
    }

    fun setCallback(cb: (Int, Boolean) -> Unit) {
        this.callback = cb
    }

    fun getKey(): String {
        return config.key
    }
}
