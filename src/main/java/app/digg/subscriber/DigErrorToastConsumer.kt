/*
 * Shows a Throwable from a dig stream as an error toast in the DigAccessibilityWidget's context,
 * acting both as an RxJava Consumer and as a ResultCallback.
 */
package app.digg.subscriber

import app.common.util.ErrorToaster
import app.common.util.OptionalHelpers.ResultCallback
import com.bytedance.android.livesdk.interactivity.like.DigAccessibilityWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DigErrorToastConsumer(@JvmField val widget: DigAccessibilityWidget) : ResultCallback<Throwable>, Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 69452).isSupported) {
            // If the widget has no context, the error is dropped and no toast is shown.
            val context = widget.context ?: return
            ErrorToaster.showError(context, throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
