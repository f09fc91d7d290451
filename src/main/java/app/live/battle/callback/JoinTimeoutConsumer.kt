/*
 * Runs when the 20-second join timer fires. Unless either redirect check takes over, it finishes
 * the channel for the current linker id with reason "inroom_join_channel_timeout". A successful
 * finish posts state 2 through ConnectedStateConsumer, and errors go to JoinErrorConsumer. In
 * every case it then sets match status to 0 and resets crossRoomHolder.
 */
package app.live.battle.callback

import app.live.callback.BitFlags
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class JoinTimeoutConsumer<T>(private val presenter: InRoomPkPresenter) : Consumer<T> {
    override fun accept(t: T?) {
        val p = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 14221)
        if (p.isSupported) return
        // Read before reset() below, so the finish request uses the id of the join that timed out.
        val linkerId = presenter.crossRoomHolder.linkerId
        if (!PatchProxy.proxy(arrayOf<Any?>(presenter, linkerId, "inroom_join_channel_timeout"), null,
                InRoomPkPresenter.changeQuickRedirect, true, 14235).isSupported &&
            !PatchProxy.proxy(arrayOf<Any?>(linkerId, "inroom_join_channel_timeout"), presenter,
                InRoomPkPresenter.changeQuickRedirect, false, 14238).isSupported) {
            val dataCenter: DataCenter = presenter.dataCenter
            val linkState = dataCenter.get<Any?>("data_link_state")
            // A missing link state counts as 0, and the flag sent is 1 only when hasFlags finds 2
            // in it.
            val stateFlag = if (BitFlags.hasFlags(((linkState ?: 0) as Number).toInt(), 2)) 1 else 0
            NetworkManager.getInstance().getService(LinkApi::class.java)
                .finishV3(linkerId, stateFlag, "inroom_join_channel_timeout")
                .`as`(presenter.getScopeProvider())
                .subscribe(ConnectedStateConsumer<Any?>(presenter), JoinErrorConsumer(presenter))
        }
        // Runs synchronously, before the finish request replies.
        presenter.dataCenter?.put("cmd_chiji_match_status", 0)
        presenter.crossRoomHolder.reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
