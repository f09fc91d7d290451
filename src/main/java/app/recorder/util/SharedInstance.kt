package app.recorder.util

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field.
 */
object SharedInstance {
    @JvmField
    var `changeQuickRedirect`: ChangeQuickRedirect? = null
}
