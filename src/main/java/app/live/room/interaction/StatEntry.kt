/*
 * A LiveMarker that holds a key and a value; its other constructor arguments are accepted but not
 * stored.
 */
package app.live.room.interaction

import com.meituan.robust.ChangeQuickRedirect
import live.marker2.LiveMarker

class StatEntry(manager: LiveMkStallManager, enabled: Boolean, callback: () -> Unit, val key: String, val value: String, time: Long) : LiveMarker {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
