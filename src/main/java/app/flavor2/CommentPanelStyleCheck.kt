/*
 * Supplies a FlavorItem naming CommentDialogFragment.onCreate under a comment-panel style label.
 * Invoking the object lets the hot patch answer first.
 */
package app.flavor2

import app.comment.dialog.CommentDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 评论面板样式区别
 */
object CommentPanelStyleCheck : () -> FlavorItem {
    const val NAME = "CommentPanelStyleCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134439)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "评论面板样式区别",
            CommentDialogFragment::class.java.name,
            "onCreate"
        )
    }
}
