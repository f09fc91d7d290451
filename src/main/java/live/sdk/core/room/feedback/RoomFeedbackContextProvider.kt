package live.sdk.core.room.feedback

import app.feedback.context.FeedbackContextImpl

/** Makes the room's feedback context, shared under "RoomFeedbackContext" (FeedbackContextImpl.getInstance). */
object RoomFeedbackContextProvider : Function0<FeedbackContextImpl> {
    override fun invoke(): FeedbackContextImpl = FeedbackContextImpl()
}
