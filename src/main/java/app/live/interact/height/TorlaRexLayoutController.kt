/*
 * Connects a public-screen widget's lifecycle callbacks to one shared InteractState and a
 * TextMessageHeightController built from that state, the room and the container. Showing the
 * widget calls processWidth, hiding it calls process, refreshing runs both, and destroying it
 * disposes the state's subscriptions.
 */
package app.live.interact.height

import app.common.util.room

class TorlaRexLayoutController(dataCenter: com.bytedance.ies.sdk.widgets.DataCenter, roomDataContext: app.live.room.LiveRoomViewModel, iInteractUIContext: app.live.torlarex.TorlaRexViewModelInterface, torlaRexContainer: android.view.ViewGroup) : app.live.torlarex.TorlaRexWidgetCallback {

    /**
     * The cast is unchecked, so construction throws ClassCastException when roomDataContext is not
     * an InteractionViewModel.
     */
    val interactState: live.interact.torlarex.state.InteractState = live.interact.torlarex.state.InteractState(dataCenter, roomDataContext as app.live.room.InteractionViewModel, iInteractUIContext)

    val layoutAdjuster: app.live.interact.height.TextMessageHeightController = app.live.interact.height.TextMessageHeightController(interactState, iInteractUIContext, dataCenter.room(), torlaRexContainer)

    init {
        // Any type mismatch along this safe-cast chain yields null, and the provider step is then
        // skipped rather than failing.
        val holder = (roomDataContext as? app.live.room.InteractionViewModel)?.interactivityContext?.value as? app.live.context.RoomContextStore
        // Only install a provider for the interact state when none is set yet
        if (holder != null && holder.liveRoomEnvStateHolder.value == null) {
            // The factory hands back this controller's own interactState on every call, so readers
            // of the holder share that instance.
            holder.liveRoomEnvStateHolder.setFactory(object : () -> live.interact.torlarex.state.InteractState {
                override fun invoke(): live.interact.torlarex.state.InteractState {
                    return interactState
                }
            })
        }
    }

    override fun bindDataCenter(dataCenter: com.bytedance.ies.sdk.widgets.DataCenter) {
        interactState.bindDataCenter(dataCenter)
    }

    override fun onShow() {
        layoutAdjuster.processWidth()
    }

    override fun onDestroy() {
        interactState.onDestroy()
    }

    override fun onHide() {
        layoutAdjuster.process()
    }

    override fun onRefresh() {
        // Runs the hide pass before the show pass, so process runs ahead of processWidth.
        onHide()
        onShow()
    }

}
