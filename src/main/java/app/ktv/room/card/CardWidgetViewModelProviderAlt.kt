/*
 * Supplies a KtvGroupViewModel for the card widget, using the widget's data center and the widget
 * itself. It differs from the other providers in this package only by the index it passes to the
 * patch proxy. Every call that a patch does not handle constructs a fresh view model.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ktv.challenge.view.KtvGroupViewModel

internal class CardWidgetViewModelProviderAlt(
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
            77951
        )
        // A supported patch result replaces normal construction, and it must already be a
        // KtvGroupViewModel or the cast fails.
        return if (result.isSupported) {
            result.result as KtvGroupViewModel
        } else {
            KtvGroupViewModel(widget.dataCenter, widget)
        }
    }
}
