/*
 * Contract for registering panel factories and pre-creation listeners, then building a dialog view
 * from entrance parameters, possibly none.
 */
package app.cyvalia.panel

import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView

interface CyvaLiaPanelService {

    fun addFactory(factory: PanelFactory<*>)

    fun addFilter(filter: PanelListener)

    fun createPanel(params: EntranceParams): CyvaLiaDialogView?
}
