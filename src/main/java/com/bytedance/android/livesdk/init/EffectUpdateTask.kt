/*
 * Registers a startup task with order 12 whose run only consults PatchProxy and does nothing else.
 * Its preTasks lists 6, which is the same value GeckoInitTask carries in its TaskOrder annotation.
 */
package com.bytedance.android.livesdk.init

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.sdk.common.base.core.task.Task
import live.sdk.common.base.core.task.TaskOrder

@Keep
@TaskOrder(12)
class EffectUpdateTask : Task() {

    override fun run() {
        // The task has no work of its own.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67179
            ).isSupported
        ) {
        }
    }

    /**
     * Unless PatchProxy supplies a list, this returns a new mutable list holding only 6. A patched
     * result is cast unchecked to MutableList<Int>.
     */
    override fun preTasks(): MutableList<Int> {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67180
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
