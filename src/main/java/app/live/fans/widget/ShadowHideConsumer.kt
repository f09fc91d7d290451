/*
 * Hides the player shadow whenever the observed stream emits. The emitted value does not matter:
 * each item leads to updateShadowVisibility with false, unless a PatchProxy patch takes over the
 * call.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.PlayerShadowWidget
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Consumer that updates shadow visibility.
 */
class ShadowHideConsumer<T>(
    private val widget: PlayerShadowWidget,
    data: KVData
) : Consumer<T> {
    override fun accept(it: T) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 55861)
        if (patch.isSupported) {
            return
        }
        PlayerShadowWidget.updateShadowVisibility(widget, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
