package app.draw.convert

import com.meituan.robust.ChangeQuickRedirect

/**
 * Has no members besides the patch redirect slot.
 */
object GuessDrawRegistry {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
