/*
 * Holds only a patch redirect field, which starts null and is exposed to Java as a static field.
 */
package livestream.toolbar.buttons

import com.meituan.robust.ChangeQuickRedirect

/**
 * 热修复补丁持有者。
 */
object ToolbarPatchHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
