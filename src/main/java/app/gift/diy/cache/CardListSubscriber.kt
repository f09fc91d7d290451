/*
 * When subscribed, folds a plugin list, passed without a card, into the room's persisted cards
 * through DiyGiftCache.updateCardCache.
 */
package app.gift.diy.cache

import app.gift.message2.PluginInfo
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CardListSubscriber<T> constructor(val owner: DiyGiftCache, val roomId: Long, val cards: ArrayList<PluginInfo>) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        DiyGiftCache.updateCardCache(owner, roomId, null, cards)
    }
}
