/*
 * Success callback that ignores the response and posts InRoomPkStateEvent(2) under
 * "cmd_inroompk_state_change". InRoomPkPresenter.onChanged turns that event into control stage 0,
 * resetting the control after the channel is finished.
 */
package app.live.battle.callback

import app.live.interact.pk.InRoomPkStateEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class ConnectedStateConsumer<T>(private val presenter: InRoomPkPresenter) : Consumer<T> {
    override fun accept(response: T) {
        val p = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 14219)
        if (p.isSupported) return
        presenter.dataCenter?.put("cmd_inroompk_state_change", InRoomPkStateEvent(2))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
