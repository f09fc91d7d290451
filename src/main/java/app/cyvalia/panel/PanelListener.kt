/*
 * Hook that sees each factory's fresh state just before its panel is built.
 */
package app.cyvalia.panel

import app.profit.provider.EntranceParams

interface PanelListener {

    fun <P: PanelState> onBeforeCreate(type: Int, params: EntranceParams, state: P)
}
