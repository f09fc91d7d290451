/*
 * CardService that does nothing: setShown, showCard and bindProvider ignore their arguments.
 */
package card.provider

import android.content.Context
import app.hybrid.container.bridge.HybridCardView

class NoopCardService : CardService {
    override fun setShown(shown: Boolean) {
    }

    /**
     * Reports true no matter what setShown received, so callers see the card as already shown.
     */
    override fun isShown(): Boolean = true

    override fun showCard(context: Context, annieCard: HybridCardView) {
    }

    override fun bindProvider(position: CardPosition, providerService: ProviderService) {
    }
}
