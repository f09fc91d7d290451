/*
 * Handles a network response whose data is a switch-scene payload by clearing the shared
 * battle-link flag and passing the payload's two text fields to the presenter's view.
 */
package app.live.interact.link2

import app.sytato.proto.SwitchSceneData
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class BattleInfoConsumer<T>(private val presenter: LinkBattlePresenter) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as ApiResponse3<*>
        (response.data as SwitchSceneData?)?.let {
            // Message type 31 in LinkBattlePresenter sets this flag to true, and this line clears
            // it again.
            LinkCrossRoomDataHolder.getInstance().battleLinkShowing = false
            presenter.view?.showLinkMessage(
                switchTitle = it.rtcExtInfo,
                switchDesc = it.liveCoreExtInfo
            )
        }
    }
}
