/*
 * Main-thread Runnable that reports a finished sticker load with no usable result by calling
 * onLoadComplete on the optional list callback.
 */
package app.makeup.effect.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CompleteTask(stickerPanelPresenter: StickerPanelPresenter, private val listCallback: EffectPanel.ListCallback?) : Runnable {
    override fun run() {
        // A Robust patch that handles this call skips the body.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11126).isSupported) {
            return
        }
        val callback = listCallback
        callback?.onLoadComplete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
