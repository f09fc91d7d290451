/*
 * Service2 contract for a hybrid card: it keeps a shown flag, displays a HybridCardView in a given
 * Context, and binds a provider to each corner position.
 */
package card.provider

import android.content.Context
import app.hybrid.container.bridge.HybridCardView
import app.service2.Service2

interface CardService : Service2 {
    fun setShown(shown: Boolean)

    fun isShown(): Boolean

    fun showCard(context: Context, annieCard: HybridCardView)

    fun bindProvider(position: CardPosition, providerService: ProviderService)
}
