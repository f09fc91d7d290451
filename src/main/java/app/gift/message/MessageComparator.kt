/*
 * Decides whether a new gift message matches the previous one.
 */
package app.gift.message

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage

object MessageComparator {

    @JvmStatic
    fun isSameMessage(oldMsg: GiftMessage?, newMsg: GiftMessage): Boolean {
        if (oldMsg == null) return false
        val k1 = oldMsg.key
        // A null old key skips the key check entirely.
        if (k1 != null && k1 != newMsg.key) return false
        // Private messages never count as the same message.
        return !oldMsg.isPrivate && !newMsg.isPrivate
    }
}
