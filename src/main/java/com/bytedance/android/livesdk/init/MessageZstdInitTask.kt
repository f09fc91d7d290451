/*
 * Startup task with order 11, listing 6 from preTasks, that starts ZstdManager when
 * MessageUtils.supportZstd() allows it. The initialized flag is checked and set while holding
 * ZstdManager's lock, so repeated or concurrent runs reach start at most once.
 */
package com.bytedance.android.livesdk.init

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.sdk.common.base.core.task.Task
import live.sdk.common.base.core.task.TaskOrder
import live.sdk.common.feature.message.decode.zstd.ZstdManager
import app.logging.LogUtils
import app.ui.util.MessageUtils

@Keep
@TaskOrder(11)
class MessageZstdInitTask : Task() {

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67193
            ).isSupported
        ) {
            return
        }

        val manager = ZstdManager
        // Holding the ZstdManager monitor keeps the read and write of initialized together for any
        // code that also synchronizes on it.
        synchronized(manager) {
            if (PatchProxy.proxy(
                    arrayOf(),
                    manager,
                    ZstdManager.changeQuickRedirect,
                    false,
                    80528
                ).isSupported || manager.initialized
            ) {
                // This return leaves run itself, not only the synchronized block.
                return
            }
            // The flag is set before the support check and before start. A device without zstd
            // support, or a start that throws, is therefore not retried by a later run.
            manager.initialized = true
            if (MessageUtils.supportZstd()) {
                LogUtils.info("garvinia_msg", "message zstd manager init")
                try {
                    // Any Throwable from start goes to logError instead of propagating to the task
                    // runner.
                    manager.start()
                } catch (e: Throwable) {
                    manager.logError("exception", e)
                }
            }
        }
    }

    override fun preTasks(): MutableList<Int> {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67194
        )
        return if (proxy.isSupported) {
            proxy.result as MutableList<Int>
        } else mutableListOf(6)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
