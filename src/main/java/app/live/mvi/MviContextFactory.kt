/*
 * Abstracts building an MviContext from a DataCenter and an InteractionViewModel; getInstance on
 * the companion always returns the DefaultMviContextFactory singleton.
 */
package app.live.mvi

import app.event3.CompletableViewModel
import app.live.room.InteractionViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

interface MviContextFactory {

    fun createContext(center: DataCenter, interactionViewModel: InteractionViewModel): MviContext<out CompletableViewModel>

    /**
     * Hands out the factory through the interface name.
     */
    companion object {
        fun getInstance(): MviContextFactory = app.live.mvi.impl.DefaultMviContextFactory
    }

}
