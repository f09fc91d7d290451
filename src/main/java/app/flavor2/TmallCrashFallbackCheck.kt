/*
 * Supplies a FlavorItem naming GodzillaCatchTask.run, labelled as a Godzilla crash fallback for
 * one channel. A hot patch may override it.
 */
package app.flavor2

import app.startup.tasks.GodzillaCatchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道崩溃问题Godzilla兜底处理
 */
object TmallCrashFallbackCheck : () -> FlavorItem {
    const val NAME = "TmallCrashFallbackCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Once a patch takes over, the early return means the fixed label and target below never reach
     * the caller.
     */
    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134457)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "枫市渠道崩溃问题Godzilla兜底处理",
            GodzillaCatchTask::class.java.name,
            "run"
        )
    }
}
