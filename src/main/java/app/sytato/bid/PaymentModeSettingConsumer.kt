/*
 * Success callback for the payment-mode update: it logs at debug level and posts an EmptyHolder
 * event on the EventBus only when KtvLinkHelper reports the current room as supported. The
 * response itself is never read.
 */
package app.sytato.bid

import app.logging.LogUtils
import app.chat.event.EmptyHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.events.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object PaymentModeSettingConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(response: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 16180).isSupported) {
            return
        }
        LogUtils.debug("LinkBidViewModel", "updatePaymentModeSetting")
        // In rooms that are not supported, the update is only logged and no event is posted.
        if (KtvLinkHelper.isCurrentRoomSupported()) {
            EventBus.getInstance().post(EmptyHolder())
        }
    }
}
