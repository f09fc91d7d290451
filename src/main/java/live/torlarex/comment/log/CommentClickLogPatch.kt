/*
 * Declares no members beyond a companion changeQuickRedirect field that starts as null.
 */
package live.torlarex.comment.log

import com.meituan.robust.ChangeQuickRedirect

class CommentClickLogPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
