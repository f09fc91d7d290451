/*
 * Takes tracking records, drops any whose spm is blacklisted, and formats the rest on a background
 * executor. For each record it passes the log text to every registered listener, then writes it to
 * Logger at a level chosen from its priority or, failing that, its result. Callers never wait on
 * formatting. With the default single-thread executor, records are handled in the order they were
 * submitted.
 */
package app.log.capture

import com.bytedance.android.logsdk.format.Spm
import com.bytedance.common.utility.concurrent.SimpleThreadFactory
import com.meituan.robust.ChangeQuickRedirect
import app.log.log.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object LogDispatcher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Matched exactly against spm.spm on the caller's thread. A blacklisted record reaches neither
     * listeners nor Logger.
     */
    @JvmField
    val spmBlackList = ArrayList<String>()
    var executor = Executors.newSingleThreadExecutor(
            SimpleThreadFactory("logsdk_gson")
    )
    /**
     * Copy-on-write, so listeners can be added or removed while the worker thread is iterating.
     */
    val listeners : CopyOnWriteArrayList<LogListener> = CopyOnWriteArrayList()

    fun log(spm: Spm) {
        logWithTag(spm, "")
    }

    /**
     * An empty or null tag logs under "garvinia_logger"; otherwise the tag is appended, e.g.
     * "garvinia_logger_pay".
     */
    fun logWithTag(spm: Spm, tag: String?) {
        if (isInBlackList(spm)) return
        executor.submit(object : Runnable {
            override fun run() {
                // Exceptions are printed here; otherwise submit would keep them hidden in the
                // Future it returns, which is ignored.
                try {
                    val tagName = if (tag.isNullOrEmpty()) "garvinia_logger" else "garvinia_logger_$tag"
                    val logText = spm.log()
                    // Listeners get the raw tag, with null turned into "", not the prefixed
                    // tagName.
                    listeners.forEach { it.onLog(spm, logText, tag ?: "") }
                    when (spm.priority()) {
                        200 -> Logger.warn(tagName, logText)
                        400 -> Logger.info(tagName, logText)
                        300 -> Logger.verbose(tagName, logText)
                        500 -> Logger.error(tagName, logText)
                        600 -> Logger.debug(tagName, logText)
                        else -> if (spm.result() == 200 || spm.result() == 0) {
                            Logger.info(tagName, logText)
                        } else {
                            Logger.error(tagName, logText)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun isInBlackList(spm: Spm): Boolean {
        return spm.spm in spmBlackList
    }
}
