package app.video.stats

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field and no state of its own.
 */
object PlayerStateHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
