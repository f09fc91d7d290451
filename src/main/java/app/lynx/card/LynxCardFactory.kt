/*
 * As a bridge factory, it turns a context, page params and lifecycle listener into a Lynx card
 * dialog backed by a module provider.
 */
package app.lynx.card

import android.content.Context
import app.dialog.manager.DialogManager
import app.hybrid.callback.HybridViewListener
import app.hybrid.container.bridge.BridgeRegistry
import app.hybrid.param3.PageParam

object LynxCardFactory : BridgeRegistry.Factory {
    override fun createCard(
        context: Context,
        pageParam: PageParam,
        baseLifecycle: HybridViewListener
    ): DialogManager {
        // Each card gets a fresh provider, which reads shared trackers and modules from
        // ProviderHub.
        val provider = LynxCardProvider()

        return LynxCardContainer(context, pageParam, baseLifecycle, provider)
    }
}
