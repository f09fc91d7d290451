package app.live.mvi

import app.event3.CompletableViewModel
import app.live.room.InteractionViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

interface MviContextFactory {

    fun createContext(center: DataCenter, interactionViewModel: InteractionViewModel): MviContext<out CompletableViewModel>

    /**
     * Empty companion object, present so members can be attached to the interface name.
     */
    companion object

}
