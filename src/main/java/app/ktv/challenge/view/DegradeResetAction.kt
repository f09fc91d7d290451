/*
 * Two-argument callback that hides the widget service's preview card, giving
 * "BusinessDegradeStrategy" as the reason; the body ignores entrance and cancel.
 */
package app.ktv.challenge.view

import app.ktv.conflict.KtvComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object DegradeResetAction : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(entrance: Int, cancel: Boolean) {
        if (PatchProxy.proxy(arrayOf(entrance, cancel), this, changeQuickRedirect, false, 79393).isSupported) {
            return
        }
        // Any null link in the getInstance chain makes the test fail, so nothing changes and no
        // exception is thrown.
        if (KtvComponent.getInstance()?.widgetService?.value?.isShowPreviewCard == true) {
            KtvComponent.getInstance()?.widgetService?.value?.setShowPreviewCard(false, "BusinessDegradeStrategy")
        }
    }
}
