/*
 * View model holding a constant comment service and two mutable FrameLayout containers, all
 * nullable and created through DataFactory delegates bound to this model.
 */
package app.comment.context

import android.widget.FrameLayout
import app.comment.CommentCallback
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.findViewModel

class CommentContext : CompletableViewModel() {
    val commentService by DataFactory.constantNullable<CommentCallback>(this)

    val interactionRootView by DataFactory.mutableNullable<FrameLayout>(this)

    val touchViewContainer by DataFactory.mutableNullable<FrameLayout>(this)

    companion object {
        // Yields null when the model found under that name is not a CommentContext.
        fun getInstance(): CommentContext? = findViewModel("CommentContext") as? CommentContext
    }
}
