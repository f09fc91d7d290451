/*
 * Singleton whose only member is a mutable changeQuickRedirect field.
 */
package live.ktv.room.touch

import com.meituan.robust.ChangeQuickRedirect

internal object RoomViewDefaults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
