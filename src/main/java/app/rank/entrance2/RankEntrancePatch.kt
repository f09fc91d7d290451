package app.rank.entrance2

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the hot-fix hook field, with no behaviour of its own.
 */
object RankEntrancePatch {
    /** Robust hot-fix hook. */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
