/*
 * Builds Spm events from the constructor's spm id, base args and optional fromSpm, and reports
 * them under the tag "DynamicSpmMonitor" plus tagSuffix. reportArgs, reportResult and
 * reportResultWithArgs first read the LIVE_ENABLE_DYNAMIC_SPM setting and return without reporting
 * when it is off. reportReason and reportWithArgs go through those methods, so the same setting
 * applies to them.
 */
package app.spm

import g.a.a.n.util.report
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.logsdk.format.Spm
import app.logging.LogUtils

/**
 * 通用Spm上报, 带开关
 */
class DynamicSpmReporter(val spm: String, val tagSuffix: String, val fromSpm: String?, val args: Map<String, Any>?) {

    /**
     * Starts from Spm.obtain(spm) and adds the constructor args; fromSpm is set only when it is
     * neither null nor empty.
     */
    fun buildSpm(): Spm {
        val built = Spm.obtain(spm)
        args?.let { built.addArgs(it) }
        if (!fromSpm.isNullOrEmpty()) {
            built.fromSpm(fromSpm)
        }
        return built
    }

    val enable: Boolean
        get() {
            // The setting is read on every access, so a changed value applies from the next report
            // call on.
            return LiveSettingKeys.LIVE_ENABLE_DYNAMIC_SPM.getValue()
        }


    fun report(spm: Spm) {
        // Reports directly, without checking enable.
        spm.report("DynamicSpmMonitor$tagSuffix")
    }

    fun reportArgs(reason: String, args: Map<String, Any>? = null) {
        if (enable.not()) return

        val built = buildSpm().reason(reason)
        // Call-site args are added after the constructor args already set by buildSpm.
        args?.let { built.addArgs(it) }
        report(built)
    }

    /**
     * When the caller passes no result, -1 is reported.
     */
    fun reportResult(reason: String, result: Int = -1) {
        if (enable.not()) return

        report(buildSpm().result(result).reason(reason))
    }

    fun reportResultWithArgs(reason: String, args: Map<String, Any>, result: Int = -1) {
        if (enable.not()) return

        report(buildSpm().result(result).reason(reason).addArgs(args))
    }

    /** A local debug log line under this reporter's tag; nothing is reported. */
    fun logDebug(msg: String) {
        LogUtils.debug("DynamicSpmMonitor$tagSuffix", msg)
    }

    fun reportReason(reason: String) {
        reportArgs(reason, null)
    }

    fun reportWithArgs(reason: String, args: Map<String, Any>) {
        reportResultWithArgs(reason, args, -1)
    }
}
