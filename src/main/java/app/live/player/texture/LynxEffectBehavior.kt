/*
 * Handles the page's close call by releasing the panel's current Lynx view and reporting stop.
 */
package app.live.player.texture

import jsbridge.permission.BaseHybridHandler
import app.live.interact.linkdistribute.PairUserAdapter
import jsbridge.permission.BridgeContext

class LynxEffectBehavior(
    private val provider: GiftEffectPanel.Provider
) : BaseHybridHandler<Any, Any>() {

    override fun handle(params: Any, context: BridgeContext) {
        // Any other params type throws ClassCastException before the view is released.
        params as PairUserAdapter
        provider.panel.lynxGiftView?.releaseView()
        provider.panel.listener?.onStop()
    }
}
