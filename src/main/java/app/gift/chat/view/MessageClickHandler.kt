package app.gift.chat.view

import app.card.CardBase

/**
 * Click handler of the gift message holder (avatar and name taps). Both calls have no-op defaults,
 * so an implementer overrides only what it handles.
 */
internal interface MessageClickHandler {
    /** A tap on the sender's avatar or name; nothing by default. */
    fun dispatchInfoClick(message: CardBase<*>?) {}

    /** A long press on the sender's avatar or name; not taken (false) by default. */
    fun dispatchInfoLongClick(message: CardBase<*>?): Boolean = false
}
