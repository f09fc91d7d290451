/*
 * Carries an emoji message through the seat task chain as an event.
 */
package app.live.seat.animation

import fennevan.emoji.state.EmojiMessage

class EmojiTask(val info: EmojiMessage) : SeatTaskEvent()
