/*
 * Final step of the banner chain: each RefreshDelay the parser emits is posted unchanged on the
 * app EventBus to subscribers of that type.
 */
package app.elberia.banner

import app.elberia.data.RefreshDelay
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import io.reactivex.functions.Consumer

/**
 * 发送横幅刷新事件
 */
object RefreshSuccessConsumer : Consumer<RefreshDelay> {
    override fun accept(delay: RefreshDelay) {
        if (PatchProxy.proxy(arrayOf(delay), this, changeQuickRedirect, false, 35226).isSupported) {
            return
        }
        EventBus.getInstance().post(delay)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
