/*
 * Receives the delayed value scheduled by PlayerLayoutHelper.showSwitchTip and, unless PatchProxy
 * handles the call, posts a room result through the shared EventBus instance. The value itself is
 * ignored.
 */
package app.live.multiroom.layout

import app.events.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

object TipConsumer : Consumer<Int?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(o: Int?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 18913).isSupported) {
            LiveUtils.postRoomResult(1, EventBus.getInstance())
        }
    }
}
