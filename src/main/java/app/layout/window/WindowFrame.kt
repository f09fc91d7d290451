/*
 * Read-only view of a multi-window frame. It holds anchor and orientation flags, optional state
 * and config holders, and the window views to lay out. WindowSeiPresenter reads statusTop from
 * windowState and positions layoutConfig's window and each entry of windows.
 */
package app.layout.window

import app.live.interact.multianchor.AnchorWindowView
import app.live.interact.multianchor.ChangeRedirectHolder
import app.live.interact.multianchor.PatchRedirectHolder

interface WindowFrame {

    val isAnchor: Boolean

    val windowState: ChangeRedirectHolder?

    val layoutConfig: PatchRedirectHolder?

    val isPortrait: Boolean

    val windows: List<AnchorWindowView>
}
