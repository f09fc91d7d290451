package app.chat.gate

import app.card.CardBase

/**
 * What the public screen's player (the comment presenter's listener) does with room notices:
 * NoticeMessageStyleFilter asks it to alert a notice that failed review, and hands it a notice
 * card when it takes notices itself.
 */
interface NoticeMessageGate {
    /** Shows that the room notice failed review, with the review's text. */
    fun showReviewPassAlert(text: String?)

    /** Whether notices go to this gate instead of the list. */
    fun shouldDispatchNotify(): Boolean

    /** Takes a notice card (a new one, or the one already shown, updated). */
    fun dispatch(card: CardBase<*>)
}
