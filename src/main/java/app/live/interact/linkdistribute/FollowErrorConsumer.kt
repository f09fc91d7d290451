/*
 * Reports a failed follow to the user through the dialog's callback, cast to the guide dialog
 * callback type.
 */
package app.live.interact.linkdistribute

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import app.loading.ApiException
import io.reactivex.functions.Consumer

class FollowErrorConsumer<T>(private val widget: LinkUserFollowGuideDialog) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable?
        if (error is ApiException) {
            (widget.linkUserFollowGuideCallback as LinkControlWidget.GuideDialogCallback).showFeedbackMessage(error.prompt)
        } else {
            (widget.linkUserFollowGuideCallback as LinkControlWidget.GuideDialogCallback).showFeedbackMessage(widget.context.getString(R.string.garvinia_interact_follow_failed))
        }
    }

}
