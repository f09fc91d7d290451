/*
 * Gift message subclass that also carries a read-only boolean flag.
 */
package app.gift.tray

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage

class FlaggedMessage(sequence: Long, index: Long, flagged: Boolean): GiftMessage(sequence, index) {
    val flagged: Boolean = flagged
}
