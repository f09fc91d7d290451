package app.comment.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * The quick-comment checks of a send event (quick comment, hot-message quick comment), which
 * ChatCommentPresenter makes inline; this holds the hot-patch slot it asks first.
 */
object DefaultHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
