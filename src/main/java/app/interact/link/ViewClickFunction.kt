/*
 * A (View) -> Unit function object that forwards the call to
 * EvroNexSettingDialog.triggerPaymentSchema for its dialog. The view is used only as the patch
 * hook's argument. Extending Lambda with arity 1 lets it be passed wherever such a Kotlin function
 * is expected.
 */
package app.interact.link

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ViewClickFunction(private val dialog: EvroNexSettingDialog) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                21954
            ).isSupported
        ) {
            return
        }
        EvroNexSettingDialog.triggerPaymentSchema(dialog)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
