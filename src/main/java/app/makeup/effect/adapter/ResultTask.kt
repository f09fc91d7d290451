/*
 * Runnable that delivers the filtered sticker list to the optional list callback's
 * onEffectsLoaded; updateStickers posts it to the main thread after storing the same list.
 */
package app.makeup.effect.adapter

import app.live.recharge2.Sticker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class ResultTask(@NotNull private val stickers: List<Sticker>, stickerPanelPresenter: StickerPanelPresenter, @Nullable private val callback: EffectPanel.ListCallback?) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11127).isSupported) {
            return
        }

        // A null callback makes this a no-op.
        callback?.onEffectsLoaded(stickers)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
