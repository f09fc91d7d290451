/*
 * Contract for loading a card by group id and card id, either blocking or through a callback that
 * receives the holder.
 */
package app.resource.card

interface CardLoader {

    val name: String

    fun load(groupId: String, cardId: String, request: CardRequest): CardConfigHolder
    fun loadAsync(groupId: String, cardId: String, request: CardRequest, callback: (CardConfigHolder) -> Unit)
}
