/*
 * Forwards each CardService call unchanged to the implementation that ServiceLocator returns, and
 * exposes one shared instance.
 */
package card.provider

import android.content.Context
import app.hybrid.container.bridge.HybridCardView
import app.service2.ServiceLocator

class CardServiceProxy : CardService {
    /**
     * Looked up once, when this proxy is constructed, so this object keeps using that same
     * implementation for all later calls.
     */
    @JvmField
    val delegate = ServiceLocator.getService(CardService::class.java)

    companion object {
        // Created when the companion object is initialized, and that construction runs the
        // delegate lookup.
        @JvmField
        val instance = CardServiceProxy()
    }


    override fun setShown(shown: Boolean) = delegate.setShown(shown)

    override fun isShown() = delegate.isShown()

    override fun showCard(context: Context, annieCard: HybridCardView) =
            delegate.showCard(context, annieCard)

    override fun bindProvider(position: CardPosition, providerService: ProviderService) =
            delegate.bindProvider(position, providerService)
}
