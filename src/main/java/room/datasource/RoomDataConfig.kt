/*
 * Object that holds only a patch redirect field and no other state.
 */
package room.datasource

import com.meituan.robust.ChangeQuickRedirect

internal object RoomDataConfig {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
}
