package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.reddot.RedDotDelegate

/**
 * The red dot placed on an entry (its look comes from the layout that holds it). RedDotHelper finds
 * the first one in a view tree by this type; a dot counts as shown while it is visible.
 */
class RedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun isShowing(): Boolean = visibility == VISIBLE

    /** The dot this view shows; set by bind. */
    var delegate: RedDotDelegate? = null

    /** Shows the view while its dot should show (force passes on to the dot's rules). */
    fun bind(delegate: RedDotDelegate, force: Boolean) {
        this.delegate = delegate
        val show = delegate.shouldShow(force)
        if (show) {
            delegate.recordShow()
        }
        visibility = if (show) VISIBLE else GONE
    }

    /** Hides the view and marks its dot read. */
    fun clearRedDot() {
        delegate?.markRead()
        visibility = GONE
    }
}
