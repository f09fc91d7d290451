package live.sdk.core.room.interact.comment.api.manager

import androidx.lifecycle.MutableLiveData
import live.sdk.core.room.interact.comment.api.ICommentView

/**
 * Process-wide holder of the comment entry that is loaded now: a comment widget puts itself in
 * commentView when it loads, and whoever needs the room's comment entry observes or reads it.
 */
class CommentManager private constructor() {

    val commentView = MutableLiveData<ICommentView>()

    companion object {
        private val instance = CommentManager()

        @JvmStatic
        fun getInstance(): CommentManager? = instance
    }
}
