package app.gift.diy.cache

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.internal.Ref

/**
 * Never calls the emitter, so subscribers never receive success or error; only the side effect
 * runs.
 */
class CardUpdateSubscriber<T> constructor(val owner: DiyGiftCache, val roomId: Long, val card: Ref.ObjectRef<DiyGiftCardLocalInfo?>) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // Reads the ref when subscribed, not when constructed.
        DiyGiftCache.updateCardCache(owner, roomId, card.element, null)
    }
}
