/*
 * Factory contract used in order: accepts, then createState, then createPanel with that state, all
 * sharing one type id.
 */
package app.cyvalia.panel

import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView

interface PanelFactory<P: PanelState> {

    fun accepts(type: Int, params: EntranceParams): Boolean

    fun createState(type: Int, params: EntranceParams): P

    fun createPanel(type: Int, params: EntranceParams, state: P): CyvaLiaDialogView?
}
