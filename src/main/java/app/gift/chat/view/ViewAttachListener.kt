/*
 * Contract for checking whether a card can host a view, attaching that view, and detaching it.
 */
package app.gift.chat.view

import android.view.View
import app.card.CardBase

interface ViewAttachListener {
    fun canAttach(card: CardBase<*>): Boolean
    fun attachView(card: CardBase<*>, view: View): Boolean
    fun detach(card: CardBase<*>)
}
