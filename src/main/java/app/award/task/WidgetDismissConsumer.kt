/*
 * Serves as an RxJava error handler that closes the award dialog held by the given widget and
 * drops the reference, whatever the throwable is.
 */
package app.award.task

import com.bytedance.android.livesdk.individualtask.IndividualTaskWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class WidgetDismissConsumer(@JvmField val widget: IndividualTaskWidget) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 67131).isSupported) {
            return
        }
        if (widget.awardDialog != null) {
            widget.awardDialog!!.dismiss()
        }
        // Cleared on every call, so the widget never keeps a dismissed dialog and a repeated error
        // does nothing more.
        widget.awardDialog = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
