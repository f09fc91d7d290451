/*
 * Singleton returned by MviContextFactory.getInstance; each createContext call builds a new
 * DefaultMviContext and passes the InteractionViewModel as its CompletableViewModel.
 */
package app.live.mvi.impl

import app.event3.CompletableViewModel
import app.live.mvi.MviContext
import app.live.mvi.MviContextFactory
import app.live.room.InteractionViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

object DefaultMviContextFactory : MviContextFactory {

    override fun createContext(center: DataCenter, interactionViewModel: InteractionViewModel): MviContext<out CompletableViewModel> {
        return DefaultMviContext(center, interactionViewModel)
    }

}
