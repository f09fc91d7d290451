/*
 * Returns a seat's positive maxLength as the text limit; null, 0 or a negative value gives 20.
 */
package app.live.message.presenter

import app.live.model3.MicSeat

object TextLimit {
    private const val DEFAULT_MAX_LENGTH = 20

    @JvmStatic
    fun maxLengthOf(sticker: MicSeat?): Int {
        val maxLength = sticker?.maxLength ?: 0
        return if (maxLength > 0) maxLength else DEFAULT_MAX_LENGTH
    }
}
