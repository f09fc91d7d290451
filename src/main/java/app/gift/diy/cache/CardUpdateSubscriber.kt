/*
 * When subscribed, moves or inserts one card, passed without a plugin list, in the room's
 * persisted cards through DiyGiftCache.updateCardCache.
 */
package app.gift.diy.cache

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.internal.Ref

class CardUpdateSubscriber<T> constructor(val owner: DiyGiftCache, val roomId: Long, val card: DiyGiftCardLocalInfo?) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        DiyGiftCache.updateCardCache(owner, roomId, card, null)
    }
}
