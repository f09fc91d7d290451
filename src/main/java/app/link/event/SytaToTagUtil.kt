/*
 * Builds a bracketed, comma-separated tag that names the room's current play modes, such as
 * "[ktv,bgm]". It asks the play-mode context to remove modes 26 and 24 before it reads the list,
 * and it falls back to "[normal]" when there is nothing to list.
 */
package app.link.event

import app.live.room.LiveRoomViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SytaToTagUtil {
    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun buildTypeTag(): String {
            if (changeQuickRedirect != null){
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0),null,changeQuickRedirect,true,20634)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            val roomViewModel = LiveRoomViewModel.getOrCreate()
            val mode = roomViewModel?.playModeLogContext?.value
            // Both removals happen before playModes is read, so the tag reflects the list as it
            // stands after these calls.
            mode?.removePlayMode(26)
            mode?.removePlayMode(24)
            val modes = mode?.playModes?.value
            if (modes != null && modes.size > 0) {
                // Each mode maps to a label and any unlisted number maps to "normal", e.g. modes
                // 10, 3 and 9 give "[ktv,normal,bgm]".
                return modes.joinToString(",", "[", "]") {
                    when (it) {
                        10 -> "ktv"
                        9 -> "bgm"
                        8 -> "privinix"
                        11 -> "rechargeable_normal"
                        Int.MAX_VALUE -> "order_by_user"
                        else -> "normal"
                    }
                }
            }
            // A missing view model, context or list, or an empty list, all give "[normal]", the
            // same form as a joined tag with one entry.
            return "[normal]"
        }
    }
}
