/*
 * Handles a click that registers TextMessageConverter as the item factory for MessageType.CHAT on
 * the given controller. The click first goes to this class's own PatchProxy hook and then to the
 * controller's hook. The factory is registered only when neither hook reports the call as
 * supported.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Lambda
import message.type.MessageType

class ChatTabClickHandler(
    torlaRexContext: ItemPresenter,
    disposable: CompositeDisposable,
    @JvmField val controller: ChatPanelController
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                ChatTabClickHandler.changeQuickRedirect,
                false,
                85095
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
                85155
            ).isSupported
        ) {
            // Each click that gets this far calls registerFactory again with a fresh converter
            // instance.
            controller.registerFactory(
                MessageType.CHAT,
                TextMessageConverter()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
