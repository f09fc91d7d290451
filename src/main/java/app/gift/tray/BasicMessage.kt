/*
 * Gift message subclass that passes sequence and index to GiftMessage unchanged.
 */
package app.gift.tray

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage

class BasicMessage(sequence: Long, index: Long) : GiftMessage(sequence, index) {
}
