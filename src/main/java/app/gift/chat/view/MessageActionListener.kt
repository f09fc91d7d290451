package app.gift.chat.view

import android.view.View
import app.card.CardBase

/**
 * Listener for click actions on a message. Every action has a no-op default (clicks not taken), so
 * an implementer overrides only what it handles.
 */
internal interface MessageActionListener {
    fun onMessageClick(message: CardBase<*>?) {}

    fun onContentClick(message: CardBase<*>?, view: View): Boolean = false

    fun onMessageLongClick(message: CardBase<*>?): Boolean = false
}
