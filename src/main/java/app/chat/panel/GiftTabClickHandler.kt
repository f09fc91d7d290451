/*
 * Handles a click that registers DisplayTextMessageConverter as the item factory for
 * MessageType.GIFT on the given controller. The click goes first to this class's PatchProxy hook
 * and then to the controller's hook. The factory is registered only when neither hook reports the
 * call as supported.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Lambda
import message.type.MessageType

class GiftTabClickHandler(
    torlaRexContext: ItemPresenter,
    disposable: CompositeDisposable,
    @JvmField val controller: ChatPanelController
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                GiftTabClickHandler.changeQuickRedirect,
                false,
                85096
            ).isSupported
        ) {
            return
        }
        // hot-patch hook of the controller's own registration step
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                controller,
                ChatPanelController.changeQuickRedirect,
                false,
                85156
            ).isSupported
        ) {
            // Each click that reaches this point creates a new converter instance and registers it
            // again.
            controller.registerFactory(
                MessageType.GIFT,
                DisplayTextMessageConverter()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
