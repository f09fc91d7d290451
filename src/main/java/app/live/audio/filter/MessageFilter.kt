/*
 * Single yes/no check on a message card, where true means the card is filtered.
 */
package app.live.audio.filter

import app.card.CardBase

interface MessageFilter {
  fun shouldFilter(textMessage: CardBase<*>): Boolean
}
