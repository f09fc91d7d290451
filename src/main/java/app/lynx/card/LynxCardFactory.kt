/*
 * Builds a Lynx card container for the bridge registry, with a fresh provider for each container.
 */
package app.lynx.card

import android.content.Context
import app.platform.hybrid.core.api.container.DialogManager
import app.hybrid.callback.HybridViewListener
import app.hybrid.container.bridge.BridgeRegistry
import app.hybrid.param3.PageParam

object LynxCardFactory : BridgeRegistry.Factory {
    override fun create(
        context: Context,
        pageParam: PageParam,
        baseLifecycle: HybridViewListener
    ): DialogManager {
        // A new provider per call, so no provider instance is shared between containers.
        val provider = LynxCardProvider()

        return LynxCardContainer(context, pageParam, baseLifecycle, provider)
    }
}
