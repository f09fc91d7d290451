/*
 * Supplies a FlavorItem naming CrashReportTask.type. Its label is about main-thread initialisation
 * in release builds under Monkey testing, so that ANR details are captured.
 */
package app.flavor2

import app.startup.tasks.CrashReportTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道，正式包，开启Monkey测试情况下使用主线程初始化，以便充分抓取ANR等错误信息
 */
object MonkeyMainThreadInitCheck : () -> FlavorItem {
    const val NAME = "MonkeyMainThreadInitCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134459)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // The class name comes from CrashReportTask::class.java.name, so moving that class updates
        // it, but the member string does not follow renames.
        return FlavorItem(
            "枫市渠道，正式包，开启Monkey测试情况下使用主线程初始化，以便充分抓取ANR等错误信息",
            CrashReportTask::class.java.name,
            "type"
        )
    }
}
