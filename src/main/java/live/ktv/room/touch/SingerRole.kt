/*
 * Declares three singer roles, SINGER, GUEST and UNKNOWN, along with a shared changeQuickRedirect
 * field.
 */
package live.ktv.room.touch

import com.meituan.robust.ChangeQuickRedirect

enum class SingerRole {
    SINGER, GUEST, UNKNOWN;

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
