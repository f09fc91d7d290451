package app.comment.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * The admin-barrage request defaults (its observable and its parameters), which
 * ChatCommentPresenter builds inline; this holds the hot-patch slot it asks first.
 */
class CommentModelDefaults {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
