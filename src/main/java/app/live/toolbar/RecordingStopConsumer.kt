/*
 * Rx consumer that calls TransformWidgetTip.clearTask for its host on each emitted value. The Long
 * itself is ignored, and a patch may take the call first.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 计时回调，清除当前任务。
 */
class RecordingStopConsumer<T>(val host: TransformWidgetTip) : Consumer<Long> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 46794).isSupported) return
        TransformWidgetTip.clearTask(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
