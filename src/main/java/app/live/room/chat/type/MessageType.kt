/*
 * Enumerates user message kinds, each tied to a fixed integer code running from 1 to 10 in
 * declaration order.
 */
package app.live.room.chat.type

import com.meituan.robust.ChangeQuickRedirect

/**
 * 用户消息类型枚举
 */
enum class MessageType(val code: Int) {
    CHAT(1),
    GIFT(2),
    GIFT_GROUP(3),
    REMIND(4),
    CONTROL(5),
    MEMBER(6),
    FANS_CLUB(7),
    ROOM(8),
    SOCIAL(9),
    LIKE(10);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
