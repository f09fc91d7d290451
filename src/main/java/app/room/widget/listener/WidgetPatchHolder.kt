/*
 * Class with no members except a companion changeQuickRedirect field.
 */
package app.room.widget.listener

import com.meituan.robust.ChangeQuickRedirect

class WidgetPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
