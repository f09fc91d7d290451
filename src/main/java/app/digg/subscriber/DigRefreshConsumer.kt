/*
 * Each value it receives, whether null or not, triggers a reset of the DigAccessibilityWidget's
 * dig count; the value itself is never read.
 */
package app.digg.subscriber

import app.common.util.OptionalHelpers.ResultCallback
import com.bytedance.android.livesdk.interactivity.like.DigAccessibilityWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DigRefreshConsumer(@JvmField val widget: DigAccessibilityWidget) : ResultCallback<Long?>, Consumer<Long?> {

    override fun accept(value: Long?) {
        // The hooks are nested: this consumer's own hook is checked first, then the widget's hook,
        // which is called with no receiver, the static flag set and the widget as argument.
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 69451).isSupported) {
            // The widget's own patch hook guards the reset as well
            if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, DigAccessibilityWidget.changeQuickRedirect, true, 69470).isSupported) {
                widget.resetDigCount()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
