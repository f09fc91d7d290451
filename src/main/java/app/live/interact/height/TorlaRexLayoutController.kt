/*
 * Builds one InteractState from the data center, room view model and UI context, hands it to a
 * TextMessageHeightController along with the data center's room and the container, and forwards
 * the ITorlaRexLayoutController lifecycle calls to those two objects. Construction may also
 * publish the state through the room context store. onShow runs processWidth, onHide runs process,
 * and onDestroy releases the state's subscriptions.
 */
package app.live.interact.height

class TorlaRexLayoutController(dataCenter: com.bytedance.ies.sdk.widgets.DataCenter, roomDataContext: app.live.room.InteractionViewModel, iInteractUIContext: app.live.torlarex.IContext, torlaRexContainer: android.view.ViewGroup) : app.live.torlarex.ITorlaRexLayoutController {

    val interactState: live.interact.torlarex.state.InteractState = live.interact.torlarex.state.InteractState(dataCenter, roomDataContext, iInteractUIContext)

    /**
     * Declared after interactState because Kotlin runs property initializers in order, so the
     * adjuster receives an already built state.
     */
    val layoutAdjuster: app.live.interact.height.TextMessageHeightController = app.live.interact.height.TextMessageHeightController(interactState, iInteractUIContext, app.common.util.room(dataCenter), torlaRexContainer)

    init {
        val holder = roomDataContext.interactivityContext.value as? app.live.context.RoomContextStore
        // Only install a provider for the interact state when none is set yet
        if (holder != null && holder.getLiveRoomEnvStateHolder2().value == null) {
            // Each invocation of the provider returns this controller's interactState.
            holder.getLiveRoomEnvStateHolder2().setProvider(object : kotlin.jvm.functions.Function0<live.interact.torlarex.state.InteractState> {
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
        // Hide comes first, so process always runs before processWidth on a refresh.
        onHide()
        onShow()
    }

}
