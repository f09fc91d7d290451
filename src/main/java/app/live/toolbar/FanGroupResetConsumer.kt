/*
 * Rx consumer that ignores the emitted Long and clears the widget task of its TransformWidgetTip
 * on each value it receives, unless a patch takes the call first.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 计时回调，清理组件任务。
 */
class FanGroupResetConsumer<T>(val host: TransformWidgetTip) : Consumer<Long> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 46793).isSupported) return
        TransformWidgetTip.clearWidgetTask(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
