/*
 * Creates the group view model for the card widget from the widget's data center and the widget.
 * It first defers to the patch proxy, which can supply a replacement object. Without a patch, each
 * invocation returns a new KtvGroupViewModel, so callers own the instance they receive.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ktv.challenge.view.KtvGroupViewModel

internal class CardWidgetViewModelProviderBackup(
    private val widget: KtvRoomCardWidget
) : Function0<KtvGroupViewModel> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): KtvGroupViewModel {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77952
        )
        // The patch's result is used as-is only when isSupported is set; otherwise the view model
        // is built directly.
        return if (result.isSupported) {
            result.result as KtvGroupViewModel
        } else {
            KtvGroupViewModel(widget.dataCenter, widget)
        }
    }
}
