package app.gift.tray

import app.gift.danmaku.model.GiftMessage

/**
 * A gift message with no fields beyond sequence and index.
 */
class BasicMessage(sequence: Long, index: Long) : GiftMessage(sequence, index) {
}
