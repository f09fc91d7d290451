/*
 * RxJava consumer that hands each ShowFollowGuideEvent to the host fragment's onEvent.
 */
package live.vs.room

import app.chat.event.ShowFollowGuideEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VSEventForwarder<T> : io.reactivex.functions.Consumer<Any> {
    val host: ValvoDorBaseFragment

    constructor(host: ValvoDorBaseFragment) {
        this.host = host
    }

    @Throws(Exception::class)
    public override fun accept(t: Any) {
        // Items of any other type make this cast throw before the proxy check runs.
        val event = t as ShowFollowGuideEvent
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 49696).isSupported) {
            return
        }
        host.onEvent(event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
