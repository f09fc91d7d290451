/*
 * Rx consumer that ignores the emitted Option2 value and starts a style-model load, handing it a
 * listener that writes the outcome back to this presenter.
 */
package app.carnival.ui

import app.chat.message.monitor.ModelConfig
import app.event.value.Option2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ModelDownloadConsumer<T>(val presenter: HotMsgGatherManager) : Consumer<Option2<*>> {
    override fun accept(o: Option2<*>) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 70391).isSupported) return
        // Each emission starts another load with a fresh listener.
        ModelConfig.loadStyleModel(CarnivalModelDownloadListener(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
