package app.live.events

import app.gift.message2.GiftInfo

/**
 * The toolbar's fast gift changed: [data] is the gift to show (null hides the button), [count]
 * which update this is (1 and 2 also carry the gift panel's shown state in [ready]).
 */
class FastGiftUpdateEvent(val count: Int, val ready: Boolean, val data: GiftInfo?)
