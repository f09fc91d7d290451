/*
 * Applies the Pair from a digg request. It reports the like count to ContextLocator and then adds
 * the likes to the widget's digg presenter, together with the double flag read from the response
 * payload.
 */
package app.digg.subscriber

import app.live.degrade.payload.DoubleFlagPayload
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.torlarex.widget.ContextLocator
import app.combo.ComboCounter.Companion.onDigg
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DiggResultConsumer(@JvmField val widget: DiggWidget) : Consumer<Pair<*, *>> {

    override fun accept(result: Pair<*, *>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 69540).isSupported) {
            // The first element must be a Number, such as the Int from CountPairFunction or the 0
            // from DiggErrorFunction; ContextLocator is notified even when there is no presenter.
            ContextLocator.onDigg((result.first as Number).toInt())
            val presenter = widget.findDiggPresenter()
            if (presenter != null) {
                val count = (result.first as Number).toInt()
                // The data must be null or a DoubleFlagPayload; null gives false, so Pair(3,
                // response with doubleFlag true) leads to accumulateLikes(3, true).
                val payload = (result.second as ApiResponse3<*>).data as DoubleFlagPayload?
                presenter.accumulateLikes(count, payload?.doubleFlag ?: false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
