package live.sdk.core.room.interact.comment.api

import app.live.message.GuideMessage

/**
 * A room's comment entry as other parts of the room reach it (through CommentManager.commentView):
 * it takes the user's ban state, hides its input, and may take comment guide messages.
 */
interface ICommentView {
    fun onBannedStatusChanged(banned: Boolean)

    fun hideInput()

    fun onGuideMessage(guideMessage: GuideMessage)

    /** Whether this comment entry shows guide messages at all. */
    fun supportGuideMessage(): Boolean
}
