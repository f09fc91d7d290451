package app.platform.hybrid.core.runtime.card

import java.util.concurrent.ConcurrentHashMap

/** The cards of the hybrid containers by container id: update keeps a container's card, null removes it. */
object HybridCard {
    private val cards = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun getInstance(): HybridCard = this

    fun update(containerId: String, card: Any?) {
        if (card == null) {
            cards.remove(containerId)
        } else {
            cards[containerId] = card
        }
    }

    fun get(containerId: String): Any? = cards[containerId]
}
