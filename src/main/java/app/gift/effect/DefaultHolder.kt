package app.gift.effect

import com.meituan.robust.ChangeQuickRedirect

/**
 * Object with no members but the patch redirect.
 */
object DefaultHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
