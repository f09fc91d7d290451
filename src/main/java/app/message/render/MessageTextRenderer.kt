/*
 * Declares building a card's text into a ParsedText, binding a card, and a callback receiving a
 * card with its Spannable.
 */
package app.message.render

import android.text.Spannable
import app.card.CardBase

interface MessageTextRenderer {
    fun buildText(message: CardBase<*>?, callback: Callback2?): ParsedText

    fun bind(message: CardBase<*>?)
    interface Callback2 {
        fun onSpannableReady(message: CardBase<*>?, text: Spannable?)
    }
}
