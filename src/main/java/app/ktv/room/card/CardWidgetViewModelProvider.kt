/*
 * Builds a KtvGroupViewModel bound to the card widget's data center and to the widget itself.
 * Before building one, it asks the patch proxy whether a patch supplies the result. Every call
 * that is not patched creates a new instance rather than reusing an earlier one.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ktv.challenge.view.KtvGroupViewModel

internal class CardWidgetViewModelProvider(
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
            77950
        )
        // When a patch handles the call, its returned object is cast to KtvGroupViewModel, and a
        // patch returning any other type would throw here.
        return if (result.isSupported) {
            result.result as KtvGroupViewModel
        } else {
            KtvGroupViewModel(widget.dataCenter, widget)
        }
    }
}
